package unnamed;

/** Tells that an item was stored. */
public class SavedEvent {
    public final SyncEntry.SyncItem item;

    public SavedEvent(SyncEntry.SyncItem item) {
        this.item = item;
    }
}
