package unnamed;

import android.database.Cursor;

import java.io.Closeable;

/** The rows of a query, read one at a time; close it when done. */
public final class QueryStatement implements Closeable {
    public final Cursor cursor;

    public QueryStatement(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public String getString(int column) {
        return cursor.getString(column);
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public int getInt(int column) {
        return cursor.getInt(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    /** The first column of the current row as a boolean (non-zero is true). */
    public boolean readBoolean() {
        return cursor.getLong(0) != 0L;
    }

    public int getColumnIndex(String name) {
        return cursor.getColumnIndex(name);
    }

    @Override
    public void close() {
        cursor.close();
    }
}
