package unnamed;

/** Where a suspended fleet sync stands: the snapshot it is merging into. */
public final class SyncCursor {
    public final StatusSnapshot snapshot;

    public SyncCursor(StatusSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
