package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/** Reads a table's description from a database file (PRAGMA table_info). */
public final class TableInfoReader {
    private TableInfoReader() {
    }

    public static TableSpec read(SupportDatabase db, String table) {
        LinkedHashMap<String, ColumnSpec> columns = new LinkedHashMap<>();
        // Backticks inside the name are doubled so it stays one quoted identifier, e.g. a`b
        // becomes `a``b`.
        QueryStatement statement = db.query("PRAGMA table_info(`" + table.replace("`", "``") + "`)");
        try {
            int nameColumn = statement.getColumnIndex("name");
            int typeColumn = statement.getColumnIndex("type");
            int notNullColumn = statement.getColumnIndex("notnull");
            int pkColumn = statement.getColumnIndex("pk");
            int defaultColumn = statement.getColumnIndex("dflt_value");
            while (statement.moveToNext()) {
                String name = statement.getString(nameColumn);
                // Any nonzero notnull counts as NOT NULL, and a SQL NULL default is kept as null
                // rather than read as a string.
                columns.put(name, new ColumnSpec(name, statement.getString(typeColumn), statement.getInt(notNullColumn) != 0,
                        statement.getInt(pkColumn), statement.isNull(defaultColumn) ? null : statement.getString(defaultColumn), 2));
            }
        } finally {
            // Closed in finally so the statement is released even when reading a row throws.
            statement.close();
        }
        return new TableSpec(table, columns, new LinkedHashSet(), new LinkedHashSet());
    }
}
