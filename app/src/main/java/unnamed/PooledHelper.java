package unnamed;

/** An open helper that hands out pooled connections itself. */
public interface PooledHelper {

    /** The writable connection of the pool. */
    android.database.sqlite.SQLiteDatabase acquire();
}
