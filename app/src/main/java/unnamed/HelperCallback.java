/*
 * Forwards each lifecycle event that an open helper raises (create, upgrade, downgrade, open)
 * straight to the ConnectionManager given at construction. It passes the database and the old and
 * new version numbers through unchanged and adds no logic of its own, so ordering and error
 * handling belong to the manager.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** What an Android open helper calls back into: the database's connection manager. */
public final class HelperCallback {
    public final ConnectionManager manager;
    public final int version;

    public HelperCallback(ConnectionManager manager, int version) {
        this.manager = manager;
        this.version = version;
    }

    public void onCreate(SQLiteDatabase db) {
        this.manager.onCreate(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.manager.onUpgrade(db, oldVersion, newVersion);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.manager.onDowngrade(db, oldVersion, newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
        this.manager.onOpen(db);
    }
}
