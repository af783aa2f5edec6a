package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Opens database connections without an Android open helper. */
public interface DatabaseDriver {

    /** True when the driver's connections are used from coroutines only. */
    boolean usesAsyncDriver();

    /** Opens a connection to the named database file (":memory:" for an in-memory one). */
    SQLiteDatabase open(String name);
}
