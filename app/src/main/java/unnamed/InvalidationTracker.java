package unnamed;

/** Tracks which tables are observed and keeps their change triggers in step. */
public final class InvalidationTracker {
    public final String[] tableNames;
    public final ObservedTableStates observedTableStates;
    /** The tables whose triggers are installed. */
    public final java.util.Set<String> triggeredTables = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    public InvalidationTracker(String... tableNames) {
        this.tableNames = tableNames;
        this.observedTableStates = new ObservedTableStates(tableNames.length);
    }
}
