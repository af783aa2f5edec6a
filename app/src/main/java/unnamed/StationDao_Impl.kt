package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import io.github.dorlaria.rouelibre.data.local.StationDao
import io.github.dorlaria.rouelibre.data.local.StationDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The stations DAO over the `station` and `station_availability` tables (the schema of
 * StationDbCallback). Each write bumps a change counter, so the observing flows query again.
 */
class StationDao_Impl(private val database: StationDatabase_Impl) : StationDao {

    private val changes = MutableStateFlow(0L)

    private fun db(): SQLiteDatabase = database.openConnection()

    override fun observeStations(): Flow<List<StationInformationEntity>> =
        changes.map { readStations() }.flowOn(Dispatchers.IO)

    override fun observeAvailability(): Flow<List<StationAvailabilityEntity>> =
        changes.map { readAvailability() }.flowOn(Dispatchers.IO)

    override suspend fun countStations(): Int = withContext(Dispatchers.IO) {
        db().rawQuery("SELECT COUNT(*) FROM `station`", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override suspend fun replaceStations(stations: List<StationInformationEntity>) = withContext(Dispatchers.IO) {
        write { db ->
            db.delete("station", null, null)
            for (s in stations) {
                val values = ContentValues()
                values.put("id", s.id)
                values.put("name", s.name)
                values.put("latitude", s.latitude)
                values.put("longitude", s.longitude)
                values.put("capacity", s.capacity)
                values.put("postalCode", s.postalCode)
                db.insertOrThrow("station", null, values)
            }
        }
    }

    override suspend fun replaceAvailability(rows: List<StationAvailabilityEntity>) = withContext(Dispatchers.IO) {
        write { db ->
            db.delete("station_availability", null, null)
            for (a in rows) {
                val values = ContentValues()
                values.put("stationId", a.id)
                values.put("bikesAvailable", a.bikesAvailable)
                values.put("bikesByVehicleType", JSONObject(a.bikesByVehicleType as Map<*, *>).toString())
                values.put("docksAvailable", a.docksAvailable)
                values.put("isInstalled", if (a.isInstalled) 1 else 0)
                values.put("isRenting", if (a.isRenting) 1 else 0)
                values.put("isReturning", if (a.isReturning) 1 else 0)
                values.put("reportedAtEpochSeconds", a.reportedAtEpochSeconds)
                values.put("fetchedAtEpochSeconds", a.fetchedAtEpochSeconds)
                db.insertOrThrow("station_availability", null, values)
            }
        }
    }

    override suspend fun deleteStations() = withContext(Dispatchers.IO) {
        write { it.delete("station", null, null) }
    }

    override suspend fun deleteAvailability() = withContext(Dispatchers.IO) {
        write { it.delete("station_availability", null, null) }
    }

    /** Runs block in one transaction, then tells the observers. */
    private fun write(block: (SQLiteDatabase) -> Unit) {
        val db = db()
        db.beginTransaction()
        try {
            block(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        changes.value = changes.value + 1
    }

    private fun readStations(): List<StationInformationEntity> =
        db().rawQuery("SELECT `id`, `name`, `latitude`, `longitude`, `capacity`, `postalCode` FROM `station`", null).use { c ->
            val list = ArrayList<StationInformationEntity>(c.count)
            while (c.moveToNext()) {
                list.add(
                    StationInformationEntity(
                        c.getString(0), c.getString(1), c.getDouble(2), c.getDouble(3), c.intOrNull(4), c.getStringOrNull(5)
                    )
                )
            }
            list
        }

    private fun readAvailability(): List<StationAvailabilityEntity> =
        db().rawQuery(
            "SELECT `stationId`, `bikesAvailable`, `bikesByVehicleType`, `docksAvailable`, `isInstalled`, `isRenting`, `isReturning`, `reportedAtEpochSeconds`, `fetchedAtEpochSeconds` FROM `station_availability`",
            null,
        ).use { c ->
            val list = ArrayList<StationAvailabilityEntity>(c.count)
            while (c.moveToNext()) {
                val byType = JSONObject(c.getString(2))
                val counts = LinkedHashMap<String, Int>()
                for (key in byType.keys()) counts[key] = byType.getInt(key)
                list.add(
                    StationAvailabilityEntity(
                        c.getString(0), c.getInt(1), counts, c.getInt(3), c.getInt(4) != 0, c.getInt(5) != 0, c.getInt(6) != 0,
                        if (c.isNull(7)) null else c.getLong(7), c.getLong(8),
                    )
                )
            }
            list
        }

    private fun Cursor.intOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)

    private fun Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
}
