/*
 * Every progress report, whatever its byte count, sets the owning SyncController's busy flag to
 * true; owners of any other type, and kind, are ignored.
 */
package unnamed;

/** Reports download progress to the sync controller. */
public class IndexedCallback implements java.util.function.LongConsumer {
    public final int kind;
    public final Object owner;

    public IndexedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(long bytes) {
        if (owner instanceof SyncController) {
            ((SyncController) owner).busyFlag.setValue(true);
        }
    }
}
