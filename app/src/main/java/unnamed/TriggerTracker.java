package unnamed;

/** How table changes are recorded: in a temporary log table (the default) and whether a sync is due. */
public final class TriggerTracker {
    public final boolean useTempTable;
    public final LockedFlag syncState = new LockedFlag();

    public TriggerTracker(boolean useTempTable) {
        this.useTempTable = useTempTable;
    }
}
