package unnamed;

/** Tells that an item was imported. */
public class TransferSucceededEvent {
    public final TransferItem item;

    public TransferSucceededEvent(TransferItem item) {
        this.item = item;
    }
}
