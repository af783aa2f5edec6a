package unnamed;

/** Stores the downloaded rows of an item through the store; gives SaveCompleted, or SaveRejected with the reason. */
public final class SaveBlock extends DirectLambda {
    public final java.util.List rows;
    public final Object store;
    public final SyncEntry.SyncItem item;
    public final String names;

    public SaveBlock(java.util.List rows, Object store, SyncEntry.SyncItem item, String names, Continuation completion) {
        this.rows = rows;
        this.store = store;
        this.item = item;
        this.names = names;
    }

    @Override
    protected Object run(Object scope, Continuation continuation) {
        if (rows.isEmpty()) {
            return new SaveRejected("no rows for " + names);
        }
        String reason = ((SyncController.Worker) store).save.apply(item, rows);
        return reason == null ? new SaveCompleted() : new SaveRejected(reason);
    }
}
