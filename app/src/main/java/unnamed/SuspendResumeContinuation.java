/*
 * Holds the resume state for a SuspendRevealFunction call. invokeSuspend stores the result, sets
 * the high bit of label, and re-enters owner.execute with this object as its continuation.
 */
package unnamed;

public final class SuspendResumeContinuation extends BaseContinuation {
    public Object value;
    public ContinuationCompletion resultCompletion;
    public Object result;
    public int label;
    public final SuspendRevealFunction owner;

    public SuspendResumeContinuation(SuspendRevealFunction suspendRevealFunction, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendRevealFunction;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
