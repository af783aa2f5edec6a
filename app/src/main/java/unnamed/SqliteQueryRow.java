/*
 * Passes argument binding and closing on to an Android SQLiteProgram, the common base of queries
 * and statements, so one binder serves both.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/** Binds arguments into an Android SQLite program (a query or a statement). */
public class SqliteQueryRow implements ProgramBinder, java.io.Closeable {
    public final SQLiteProgram program;

    public SqliteQueryRow(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * This override takes the value before the index, as ProgramBinder declares it, and swaps them
     * into SQLiteProgram's index-first order.
     */
    @Override
    public void bindLong(long value, int index) {
        this.program.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    /**
     * Drops every bound argument, so the same program can be bound again before its next run.
     */
    public void clearBindings() {
        this.program.clearBindings();
    }

    /**
     * Closing releases the underlying program.
     */
    @Override
    public void close() {
        this.program.close();
    }
}
