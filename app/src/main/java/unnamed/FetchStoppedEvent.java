package unnamed;

/** Tells that the download of an item stopped. */
public class FetchStoppedEvent {
    public final SyncEntry.SyncItem item;
    public final String reason;

    public FetchStoppedEvent(SyncEntry.SyncItem item, String reason) {
        this.item = item;
        this.reason = reason;
    }
}
