package unnamed;

import java.util.Locale;

/**
 * One column of a table as the schema expects it or as PRAGMA table_info reports it: name,
 * declared type, NOT NULL, position in the primary key (0 when not part of it), default value and
 * where the description comes from (1 = the schema, 2 = the database file).
 */
public final class ColumnSpec {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public ColumnSpec(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    /** SQLite's type affinity of the declared type. */
    public String affinity() {
        String upper = type == null ? "" : type.toUpperCase(Locale.US);
        if (upper.contains("INT")) {
            return "INTEGER";
        }
        if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
            return "TEXT";
        }
        if (upper.isEmpty() || upper.contains("BLOB")) {
            return "BLOB";
        }
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
            return "REAL";
        }
        return "NUMERIC";
    }

    /** Columns match on name, affinity, NOT NULL and primary-key membership. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColumnSpec)) {
            return false;
        }
        ColumnSpec column = (ColumnSpec) other;
        return name.equals(column.name) && notNull == column.notNull && (primaryKeyPosition > 0) == (column.primaryKeyPosition > 0)
                && affinity().equals(column.affinity());
    }

    @Override
    public int hashCode() {
        return ((name.hashCode() * 31 + affinity().hashCode()) * 31 + (notNull ? 1231 : 1237)) * 31 + primaryKeyPosition;
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity() + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
