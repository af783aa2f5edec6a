package io.github.dorlaria.rouelibre.data.local

import kotlinx.coroutines.flow.Flow
import unnamed.BaseDatabase
import unnamed.CoroutineScopes
import unnamed.Migration
import unnamed.StationAvailabilityEntity
import unnamed.StationInformationEntity
import unnamed.SupportDatabase

/**
 * The stations database (stations.db, schema version 2): the stations of the active city and
 * their last known availability. The station repository reads and writes it through these
 * methods, which hand on to the DAO.
 */
abstract class StationDatabase : BaseDatabase() {

    abstract fun stationDao(): StationDao

    fun observeStations(): Flow<List<StationInformationEntity>> = stationDao().observeStations()

    fun observeAvailability(): Flow<List<StationAvailabilityEntity>> = stationDao().observeAvailability()

    suspend fun countStations(): Int = stationDao().countStations()

    suspend fun replaceStations(stations: List<StationInformationEntity>) = stationDao().replaceStations(stations)

    suspend fun replaceAvailability(rows: List<StationAvailabilityEntity>) = stationDao().replaceAvailability(rows)

    suspend fun deleteStations() = stationDao().deleteStations()

    suspend fun deleteAvailability() = stationDao().deleteAvailability()

    companion object {
        /**
         * Version 1 stored no postal code and kept availability without the per-vehicle-type
         * counts. The postal code column is added; the availability rows are only a cache of the
         * live feed, so their table is created anew and refilled on the next refresh.
         */
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportDatabase) {
                val columns = mutableSetOf<String>()
                val cursor = db.query("PRAGMA table_info(`station`)")
                try {
                    while (cursor.moveToNext()) columns.add(cursor.getString(1))
                } finally {
                    cursor.close()
                }
                if ("postalCode" !in columns) {
                    CoroutineScopes.execute(db, "ALTER TABLE `station` ADD COLUMN `postalCode` TEXT")
                }
                CoroutineScopes.execute(db, "DROP TABLE IF EXISTS `station_availability`")
                CoroutineScopes.execute(db, "CREATE TABLE IF NOT EXISTS `station_availability` (`stationId` TEXT NOT NULL, `bikesAvailable` INTEGER NOT NULL, `bikesByVehicleType` TEXT NOT NULL, `docksAvailable` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `isRenting` INTEGER NOT NULL, `isReturning` INTEGER NOT NULL, `reportedAtEpochSeconds` INTEGER, `fetchedAtEpochSeconds` INTEGER NOT NULL, PRIMARY KEY(`stationId`))")
            }
        }
    }
}
