package unnamed;

/** The entries to sync and whether a sync is running. */
public final class SyncState {
    public final java.util.List<SyncEntry> entries;
    public final boolean syncing;

    public SyncState(java.util.List<SyncEntry> entries, boolean syncing) {
        this.entries = entries;
        this.syncing = syncing;
    }

    public java.util.List<SyncEntry> entries() {
        return entries;
    }

    /**
     * A copy with the given fields changed; bit i of mask set keeps field i. Only entries (bit 0)
     * and syncing (bit 1) exist here; the other arguments belong to the screen state.
     */
    public static SyncState copyWith(SyncState state, java.util.List<SyncEntry> entries, boolean syncing, Object a, boolean b,
            Object c, Object d, boolean e, boolean f, boolean g, int mask) {
        return new SyncState((mask & 1) != 0 ? state.entries : entries, (mask & 2) != 0 ? state.syncing : syncing);
    }
}
