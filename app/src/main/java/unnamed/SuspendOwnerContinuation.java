/*
 * Continuation frame for a suspending call on SuspendOwner. On resumption it stores the result,
 * sets the top bit of label and re-enters owner.run with this frame, which carries label and
 * result between calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendOwnerContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final SuspendOwner owner;

    public SuspendOwnerContinuation(final SuspendOwner owner, final Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
