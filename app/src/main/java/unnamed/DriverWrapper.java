package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A driver as the connection manager uses it: every connection it opens is first prepared by the
 * manager (schema created or migrated, then opened).
 */
public final class DriverWrapper {
    public final ConnectionManager manager;
    public final DatabaseDriver driver;

    public DriverWrapper(ConnectionManager manager, DatabaseDriver driver) {
        this.manager = manager;
        this.driver = driver;
    }

    public SQLiteDatabase open(String name) {
        SQLiteDatabase db = this.driver.open(name);
        this.manager.prepare(db);
        return db;
    }
}
