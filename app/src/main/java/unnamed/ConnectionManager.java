package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Prepares every connection of one database: creates the schema of a new file, runs the
 * migrations between the file's version and the schema's, checks the schema's identity hash and
 * runs the open callbacks. openHelper is set when connections come from an Android open helper,
 * connectionPool is what the database's queries take their connection from.
 */
public final class ConnectionManager {
    public DatabaseConfiguration configuration;
    public SqlDatabase database;
    public List callbacks;
    public OpenHelper openHelper;
    public Object connectionPool;

    public ConnectionManager() {
    }

    /** A new file: the schema's tables and identity row. */
    public void onCreate(SQLiteDatabase db) {
        this.database.onCreate(SupportDatabase.wrap(db));
        runCallbacks(db);
    }

    /** An older file: the migrations from oldVersion up, or a reset when none is needed. */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    /** Every opened connection: the identity check, then the schema's own preparation. */
    public void onOpen(SQLiteDatabase db) {
        checkIdentity(db);
        this.database.onOpen(SupportDatabase.wrap(db));
    }

    /**
     * Prepares a connection opened by a driver rather than by an open helper: creates, migrates
     * or only opens it according to its user_version.
     */
    public void prepare(SQLiteDatabase db) {
        int current = db.getVersion();
        int wanted = this.database.version;
        if (current != wanted) {
            db.beginTransaction();
            try {
                if (current == 0) {
                    onCreate(db);
                } else {
                    migrate(db, current, wanted);
                }
                db.setVersion(wanted);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        onOpen(db);
    }

    private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        SupportDatabase support = SupportDatabase.wrap(db);
        List<Migration> path = this.configuration.migrationBuilder.findPath(oldVersion, newVersion);
        if (path != null) {
            this.database.onPreMigrate(support);
            for (Migration migration : path) {
                migration.migrate(support);
            }
            SchemaValidation validation = this.database.validateSchema(support);
            if (!validation.isValid) {
                throw new IllegalStateException("Migration didn't properly handle: " + validation.expectedFoundMsg);
            }
            this.database.onPostMigrate(support);
            writeIdentity(db);
            return;
        }
        if (this.configuration.isMigrationRequired(oldVersion, newVersion)) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path.");
        }
        // No migration and none required: the tables are dropped and created anew.
        this.database.dropTables(support);
        this.database.onCreate(support);
        runCallbacks(db);
    }

    private void writeIdentity(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {this.database.identityHash});
    }

    /** A file whose stored identity hash belongs to another schema cannot be used. */
    private void checkIdentity(SQLiteDatabase db) {
        Cursor tables = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null);
        boolean hasMasterTable;
        try {
            hasMasterTable = tables.moveToFirst();
        } finally {
            tables.close();
        }
        if (!hasMasterTable) {
            return;
        }
        Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null);
        String stored;
        try {
            stored = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
        if (stored != null && !stored.equals(this.database.identityHash) && !stored.equals(this.database.legacyIdentityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. Expected identity hash: "
                    + this.database.identityHash + ", found: " + stored);
        }
    }

    /** Callbacks are functions of the freshly created database. */
    private void runCallbacks(SQLiteDatabase db) {
        if (this.callbacks == null) {
            return;
        }
        for (Object callback : this.callbacks) {
            if (callback instanceof Function1) {
                ((Function1) callback).invoke(SupportDatabase.wrap(db));
            }
        }
    }
}
