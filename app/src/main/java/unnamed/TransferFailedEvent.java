package unnamed;

/** Tells that importing an item failed. */
public class TransferFailedEvent {
    public final TransferItem item;
    public final Throwable error;

    public TransferFailedEvent(TransferItem item, Throwable error) {
        this.item = item;
        this.error = error;
    }
}
