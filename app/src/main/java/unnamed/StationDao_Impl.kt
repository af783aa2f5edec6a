/*
 * Stores and reads stations and their live availability in SQLite, using hand-written SQL on the
 * connection the database opens. Reads run inside flows driven by a change counter. The counter
 * starts at 0, so each flow queries once when collected, and each successful write raises it, so
 * every collector queries its table again. Writes either replace a whole table or empty it, each
 * inside one transaction on the IO dispatcher.
 */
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

    /**
     * MutableStateFlow emits only when its value changes, so each write adds one instead of
     * setting a fixed value.
     */
    private val changes = MutableStateFlow(0L)

    private fun db(): SQLiteDatabase = database.openConnection()

    /**
     * Reads the whole table again for each counter value. flowOn runs these queries on the IO
     * dispatcher, not on the collector's.
     */
    override fun observeStations(): Flow<List<StationInformationEntity>> =
        changes.map { readStations() }.flowOn(Dispatchers.IO)

    override fun observeAvailability(): Flow<List<StationAvailabilityEntity>> =
        changes.map { readAvailability() }.flowOn(Dispatchers.IO)

    override suspend fun countStations(): Int = withContext(Dispatchers.IO) {
        // COUNT(*) yields one row, and the 0 fallback covers a cursor that has none.
        db().rawQuery("SELECT COUNT(*) FROM `station`", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override suspend fun replaceStations(stations: List<StationInformationEntity>) = replaceRows("station", stations) { s ->
        put("id", s.id)
        put("name", s.name)
        put("latitude", s.latitude)
        put("longitude", s.longitude)
        put("capacity", s.capacity)
        put("postalCode", s.postalCode)
    }

    override suspend fun replaceAvailability(rows: List<StationAvailabilityEntity>) = replaceRows("station_availability", rows) { a ->
        put("stationId", a.id)
        put("bikesAvailable", a.bikesAvailable)
        // The per-type counts are stored as the text of one JSON object and parsed back by
        // readAvailability.
        put("bikesByVehicleType", JSONObject(a.bikesByVehicleType as Map<*, *>).toString())
        put("docksAvailable", a.docksAvailable)
        // Booleans are stored as 1 or 0, and readAvailability reads any non-zero value as true.
        put("isInstalled", if (a.isInstalled) 1 else 0)
        put("isRenting", if (a.isRenting) 1 else 0)
        put("isReturning", if (a.isReturning) 1 else 0)
        put("reportedAtEpochSeconds", a.reportedAtEpochSeconds)
        put("fetchedAtEpochSeconds", a.fetchedAtEpochSeconds)
    }

    /** Replaces every row of [table] by [rows], each one's columns put by [fill]. */
    private suspend fun <T> replaceRows(table: String, rows: List<T>, fill: ContentValues.(T) -> Unit) = withContext(Dispatchers.IO) {
        // The delete and the inserts share one transaction, so observers never see the table empty
        // between them. If any insertOrThrow fails, the delete is rolled back too.
        write { db ->
            db.delete(table, null, null)
            for (row in rows) {
                db.insertOrThrow(table, null, ContentValues().apply { fill(row) })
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
            // This line is reached only when block returns normally, so an exception rolls back
            // the whole transaction.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // A throwing block skips this line, so observers are woken only after a commit.
        changes.value = changes.value + 1
    }

    private fun readStations(): List<StationInformationEntity> =
        db().rawQuery("SELECT `id`, `name`, `latitude`, `longitude`, `capacity`, `postalCode` FROM `station`", null).use { c ->
            val list = ArrayList<StationInformationEntity>(c.count)
            while (c.moveToNext()) {
                // capacity and postalCode may be NULL, while id, name and the coordinates are read
                // as present.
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
                // Each key of the stored JSON object becomes a map entry holding its integer
                // count, in the object's key order.
                val byType = JSONObject(c.getString(2))
                val counts = LinkedHashMap<String, Int>()
                for (key in byType.keys()) counts[key] = byType.getInt(key)
                // A NULL reportedAtEpochSeconds becomes null, while fetchedAtEpochSeconds is read
                // as present.
                list.add(
                    StationAvailabilityEntity(
                        c.getString(0), c.getInt(1), counts, c.getInt(3), c.getInt(4) != 0, c.getInt(5) != 0, c.getInt(6) != 0,
                        if (c.isNull(7)) null else c.getLong(7), c.getLong(8),
                    )
                )
            }
            list
        }

    /**
     * The column is checked with isNull first, so a NULL reads as null instead of a number.
     */
    private fun Cursor.intOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)

    private fun Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
}
