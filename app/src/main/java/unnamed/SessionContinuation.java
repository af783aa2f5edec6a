/*
 * Keeps the state of StateSyncer.applyRemoteChanges across suspensions: its session, cursor, count
 * and index. On resume it stores the result, sets label's sign bit and re-enters
 * applyRemoteChanges with itself.
 */
package unnamed;

public final class SessionContinuation extends BaseContinuation {
    public int label;
    public SyncSession session;
    public SyncCursor cursor;
    public int count;
    public int index;

    public Object result;
    public final StateSyncer owner;

    public SessionContinuation(
            final StateSyncer owner,
            final BaseContinuation continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.applyRemoteChanges(null, this);
    }

}
