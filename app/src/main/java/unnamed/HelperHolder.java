package unnamed;

/** Holds the open helper a connection pool opens its connections from. */
public final class HelperHolder {
    public OpenHelper helper;

    public HelperHolder() {
    }

    /** The helper's writable database; fails when no helper was set. */
    public android.database.sqlite.SQLiteDatabase open() {
        OpenHelper current = this.helper;
        if (current == null) {
            throw new IllegalStateException("No open helper set");
        }
        return current.getWritableDatabase();
    }
}
