package io.github.dorlaria.rouelibre.data.local

import kotlinx.coroutines.flow.Flow
import unnamed.StationAvailabilityEntity
import unnamed.StationInformationEntity

/** Reads and writes the `station` and `station_availability` tables. */
interface StationDao {

    /** Every station, again after each change. */
    fun observeStations(): Flow<List<StationInformationEntity>>

    /** Every availability row, again after each change. */
    fun observeAvailability(): Flow<List<StationAvailabilityEntity>>

    suspend fun countStations(): Int

    /** Replaces all stations by the given ones, in one transaction. */
    suspend fun replaceStations(stations: List<StationInformationEntity>)

    /** Replaces all availability rows by the given ones, in one transaction. */
    suspend fun replaceAvailability(rows: List<StationAvailabilityEntity>)

    suspend fun deleteStations()

    suspend fun deleteAvailability()
}
