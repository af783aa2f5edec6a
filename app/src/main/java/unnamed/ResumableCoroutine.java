/*
 * Continuation that stores suspended state for SuspendOwner.step and returns control to it when
 * resumed.
 */
package unnamed;

public final class ResumableCoroutine extends BaseContinuation {
    public SpilledState L$0;
    public String L$1;
    public String[] L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final SuspendOwner this$0;

    public ResumableCoroutine(SuspendOwner receiver, BaseContinuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters step with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.step(null, 0, this);
    }
}
