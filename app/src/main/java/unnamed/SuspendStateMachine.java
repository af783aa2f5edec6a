/*
 * Continuation frame for a SuspendBody. Each resume records the result, sets the top bit of
 * stateBits, and runs body.run again with a null first argument and this frame. frame and
 * signalled are public and are not touched here.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
    public final SuspendBody body;
    public FrameState frame;
    public boolean signalled;
    public int stateBits;
    public Object result;

    public SuspendStateMachine(SuspendBody suspendBody, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.body = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.body.run(null, this);
    }
}
