package unnamed;

/** Tells that storing an item was refused. */
public class SaveRejectedEvent {
    public final SyncEntry.SyncItem item;
    public final String reason;

    public SaveRejectedEvent(SyncEntry.SyncItem item, String reason) {
        this.item = item;
        this.reason = reason;
    }
}
