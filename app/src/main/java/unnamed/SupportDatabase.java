package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite connection as the schema code sees it: statements, queries and transactions,
 * handed on to android's SQLiteDatabase.
 */
public final class SupportDatabase {
    public final SQLiteDatabase database;

    private SupportDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static SupportDatabase wrap(SQLiteDatabase database) {
        return new SupportDatabase(database);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    /** Runs a query; the caller closes the statement. */
    public QueryStatement query(String sql) {
        return new QueryStatement(database.rawQuery(sql, null));
    }

    /** Runs a query with its arguments bound as parameters; the caller closes the statement. */
    public QueryStatement query(String sql, String[] args) {
        return new QueryStatement(database.rawQuery(sql, args));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }
}
