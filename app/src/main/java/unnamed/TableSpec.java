/*
 * Holds one table's layout so an expected table can be compared with one read from a file. equals
 * and hashCode use the name, columns and foreign keys only, so two specs that differ only in
 * indices count as equal; toString still prints all four.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/** A table's name, columns by name, foreign keys and indices, as expected or as read from a file. */
public final class TableSpec {
    public final String name;
    public final Map<String, ColumnSpec> columns;
    public final Set foreignKeys;
    public final Set indices;

    /**
     * The map and sets are stored as passed, with no defensive copy made here.
     */
    public TableSpec(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableSpec)) {
            return false;
        }
        TableSpec table = (TableSpec) other;
        return name.equals(table.name) && columns.equals(table.columns) && foreignKeys.equals(table.foreignKeys);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields equals compares, so equal specs always hash alike.
        return (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
