/*
 * Adapts a compiled Android SQLiteStatement to androidx.sqlite's statement interface. The
 * superclass binds arguments on the same object, and the run methods below pass each call straight
 * to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled Android SQLite statement seen as an androidx.sqlite statement: binding goes through
 * SqliteQueryRow, running through the statement.
 */
public abstract class SqliteProgramStatement extends SqliteQueryRow implements androidx.sqlite.db.SupportSQLiteStatement {
    private final SQLiteStatement compiled;

    protected SqliteProgramStatement(SQLiteStatement statement) {
        super(statement);
        // Kept with its statement type because the superclass holds it only as a SQLiteProgram,
        // which lacks the execute and query methods.
        this.compiled = statement;
    }

    @Override
    public void execute() {
        this.compiled.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return this.compiled.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return this.compiled.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return this.compiled.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.compiled.simpleQueryForString();
    }
}
