/*
 * Continuation for a suspended reveal call: when resumed, it stores the result, sets the top bit
 * of resumeFlags without touching the other bits, and calls owner.reveal again with itself as the
 * continuation.
 */
package unnamed;

public final class ResumableCall extends BaseContinuation {
    public RevealState spilledState;
    public boolean spilledFlag;
    public Object result;
    public int resumeFlags;

    public final SuspendRevealFunction owner;

    public ResumableCall(SuspendRevealFunction owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= Integer.MIN_VALUE;
        return owner.reveal(null, this);
    }
}
