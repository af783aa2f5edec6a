/*
 * A continuation that keeps firstResult, secondResult, state and label for its owning
 * SuspendableFunction. When resumed, it stores the incoming result and calls owner.resume with
 * itself.
 */
package unnamed;

public final class ResumingContinuation extends BaseContinuation {
    public Object firstResult;
    public Object result;
    public ContinuationState state;
    public int label;
    public Object secondResult;
    public final SuspendableFunction owner;

    public ResumingContinuation(SuspendableFunction suspendableFunction, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendableFunction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
