/*
 * SQLite cursor factory that binds the arguments of the converter's query onto the compiled
 * SQLiteQuery before wrapping it in a plain SQLiteCursor. Each bind position takes its value from
 * the typed array that its type code selects.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class RowCursorFactory implements SQLiteDatabase.CursorFactory {

    public final CursorConverter converter;

    public RowCursorFactory(CursorConverter cursorConverter) {
        this.converter = cursorConverter;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        QueryRef queryRef = this.converter.queryRef;
        ProgramBinder program = new SqliteQueryRow(Objects.requireNonNull(query));
        BoundQuery boundQuery = (BoundQuery) queryRef.query;
        // Arrays are indexed by bind position, and slot 0 is never read. For example, a
        // bindingTypes length of 3 binds positions 1 and 2. Codes other than 1 to 5 leave a
        // position unbound.
        int length = boundQuery.bindingTypes.length;
        // bind positions are 1-based; the type code picks which array holds the value
        for (int i = 1; i < length; i++) {
            int type = boundQuery.bindingTypes[i];
            if (type == 1) {
                // Unlike the other bind calls, bindLong takes the value first and the position
                // second.
                program.bindLong(boundQuery.longBindings[i], i);
            } else if (type == 2) {
                program.bindDouble(i, boundQuery.doubleBindings[i]);
            } else if (type == 3) {
                program.bindString(i, boundQuery.stringBindings[i]);
            } else if (type == 4) {
                program.bindBlob(i, boundQuery.blobBindings[i]);
            } else if (type == 5) {
                program.bindNull(i);
            }
        }
        return new SQLiteCursor(driver, editTable, query);
    }
}
