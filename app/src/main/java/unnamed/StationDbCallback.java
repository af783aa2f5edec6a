/*
 * Creates, opens, cleans up and validates the station database's schema through the open helper's
 * callback hooks. onCreate builds the station and station_availability tables and records the
 * identity hash in room_master_table. onOpen checks whether the connection is read-only and, only
 * if it is writable, prepares the modification-log table used to track table changes and marks
 * trigger sync as pending. validateSchema compares the expected columns of both tables with what
 * the database reports and returns the first mismatch.
 */
package unnamed;

import io.github.dorlaria.rouelibre.data.local.StationDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

public final class StationDbCallback extends VersionedCallback {
    public final StationDatabase_Impl database;

    public StationDbCallback(StationDatabase_Impl database) {
        // Passes schema version 2 and two identity hashes to the base class; the first hash must
        // match the one inserted by onCreate.
        super(2, "47fc0818692ba817a2c8e915e4370213", "70b69b14531fa402e8be6dc813b646ea");
        this.database = database;
    }

    @Override
    public final void onCreate(SupportDatabase db) {
        db.getClass();
        CoroutineScopes.execute(db, "CREATE TABLE IF NOT EXISTS `station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `capacity` INTEGER, `postalCode` TEXT, PRIMARY KEY(`id`))");
        CoroutineScopes.execute(db, "CREATE TABLE IF NOT EXISTS `station_availability` (`stationId` TEXT NOT NULL, `bikesAvailable` INTEGER NOT NULL, `bikesByVehicleType` TEXT NOT NULL, `docksAvailable` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `isRenting` INTEGER NOT NULL, `isReturning` INTEGER NOT NULL, `reportedAtEpochSeconds` INTEGER, `fetchedAtEpochSeconds` INTEGER NOT NULL, PRIMARY KEY(`stationId`))");
        CoroutineScopes.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that is checked when the database is later opened.
        CoroutineScopes.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47fc0818692ba817a2c8e915e4370213')");
    }

    @Override
    public final void dropTables(SupportDatabase db) {
        db.getClass();
        CoroutineScopes.execute(db, "DROP TABLE IF EXISTS `station`");
        CoroutineScopes.execute(db, "DROP TABLE IF EXISTS `station_availability`");
    }

    @Override
    public final void onPreMigrate(SupportDatabase db) {
        db.getClass();
    }

    @Override
    public final void onOpen(SupportDatabase db) {
        db.getClass();
        ChangeTracker tracker = database.getTracker();
        TriggerTracker triggers = tracker.triggers;
        triggers.getClass();
        // query_only reports whether this connection refuses writes, which decides whether any
        // setup below may run.
        QueryStatement statement = db.query("PRAGMA query_only");
        boolean readOnly;
        try {
            statement.moveToNext();
            readOnly = statement.readBoolean();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // On failure the cursor is closed together with the error and the error is
                // rethrown; on success it is closed once below.
                CursorHelper.closeCursor(statement, e);
            }
        }
        CursorHelper.closeCursor(statement, null);
        // Tracking setup is only done on writable connections
        if (!readOnly) {
            CoroutineScopes.execute(db, "PRAGMA temp_store = MEMORY");
            CoroutineScopes.execute(db, "PRAGMA recursive_triggers = 1");
            CoroutineScopes.execute(db, "DROP TABLE IF EXISTS room_table_modification_log");
            // Depending on useTempTable, the log table is created as TEMP or, with TEMP removed
            // from the SQL, as a regular table.
            if (triggers.useTempTable) {
                CoroutineScopes.execute(db, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                CoroutineScopes.execute(db, SqlText.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            LockedFlag syncState = triggers.syncState;
            ReentrantLock lock = syncState.lock;
            lock.lock();
            try {
                // Setting pending under the lock marks the trigger state for the next sync pass.
                syncState.pending = true;
            } finally {
                lock.unlock();
            }
        }
        synchronized (tracker.syncLock) {}
    }

    @Override
    public final void onPostMigrate(SupportDatabase db) {
        db.getClass();
    }

    @Override
    public final void removeTriggers(SupportDatabase db) {
        db.getClass();
        NameList triggerNames = DigitMappingKt.newList();
        // All trigger names are read and the cursor is closed before any DROP runs, so the schema
        // is not changed while it is being read.
        QueryStatement cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CursorHelper.closeCursor(cursor, e);
            }
        }
        CursorHelper.closeCursor(cursor, null);

        ListIterator iterator = DigitMappingKt.toList(triggerNames).listIterator(0);

        while (true) {
            ElementIterator elements = (ElementIterator)iterator;
            if (!elements.hasNext()) {
                return;
            }

            String trigger = elements.next();
            // Only triggers whose names start with room_fts_content_sync_ are dropped, matched
            // with the case-sensitive option; other triggers stay.
            if (SqlText.startsWith(trigger, "room_fts_content_sync_", false)) {
                CoroutineScopes.execute(db, "DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }

    @Override
    public final SchemaValidation validateSchema(SupportDatabase db) {
        db.getClass();
        LinkedHashMap columnsStation = new LinkedHashMap();
        // Arguments are column name, declared type, NOT NULL, primary-key position (1 only for the
        // key column), default value and a final flag.
        columnsStation.put("id", new ColumnSpec("id", "TEXT", !(1 == 0), 1, null, 1));
        columnsStation.put("name", new ColumnSpec("name", "TEXT", !(1 == 0), 0, null, 1));
        columnsStation.put("latitude", new ColumnSpec("latitude", "REAL", !(1 == 0), 0, null, 1));
        columnsStation.put("longitude", new ColumnSpec("longitude", "REAL", !(1 == 0), 0, null, 1));
        columnsStation.put("capacity", new ColumnSpec("capacity", "INTEGER", false, 0, null, 1));
        columnsStation.put("postalCode", new ColumnSpec("postalCode", "TEXT", false, 0, null, 1));
        LinkedHashSet foreignKeysStation = new LinkedHashSet();
        LinkedHashSet indicesStation = new LinkedHashSet();
        TableSpec infoStation = new TableSpec("station", columnsStation, foreignKeysStation, indicesStation);
        TableSpec existingStation = TableInfoReader.read(db, "station");
        // The station table is checked first; if it differs, the result names it with its expected
        // and found specs, and station_availability is not checked.
        if (!infoStation.equals(existingStation)) {
            return new SchemaValidation("station(io.github.dorlaria.rouelibre.data.local.StationEntity).\n Expected:\n" + infoStation + "\n Found:\n" + existingStation, false);
        } else {
            LinkedHashMap columnsStation_availability = new LinkedHashMap();
            columnsStation_availability.put("stationId", new ColumnSpec("stationId", "TEXT", !(1 == 0), 1, null, 1));
            columnsStation_availability.put("bikesAvailable", new ColumnSpec("bikesAvailable", "INTEGER", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("bikesByVehicleType", new ColumnSpec("bikesByVehicleType", "TEXT", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("docksAvailable", new ColumnSpec("docksAvailable", "INTEGER", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("isInstalled", new ColumnSpec("isInstalled", "INTEGER", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("isRenting", new ColumnSpec("isRenting", "INTEGER", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("isReturning", new ColumnSpec("isReturning", "INTEGER", !(1 == 0), 0, null, 1));
            columnsStation_availability.put("reportedAtEpochSeconds", new ColumnSpec("reportedAtEpochSeconds", "INTEGER", false, 0, null, 1));
            columnsStation_availability.put("fetchedAtEpochSeconds", new ColumnSpec("fetchedAtEpochSeconds", "INTEGER", !(1 == 0), 0, null, 1));
            LinkedHashSet foreignKeysStation_availability = new LinkedHashSet();
            LinkedHashSet indicesStation_availability = new LinkedHashSet();
            TableSpec infoStation_availability = new TableSpec("station_availability", columnsStation_availability, foreignKeysStation_availability, indicesStation_availability);
            TableSpec existingStation_availability = TableInfoReader.read(db, "station_availability");
            if (!infoStation_availability.equals(existingStation_availability)) {
                return new SchemaValidation("station_availability(io.github.dorlaria.rouelibre.data.local.StationAvailabilityEntity).\n Expected:\n" + infoStation_availability + "\n Found:\n" + existingStation_availability, false);
            } else {
                // A null message with true reports that both tables match.
                return new SchemaValidation((String)null, true);
            }
        }
    }
}
