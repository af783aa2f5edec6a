/*
 * Continuation frame for Scheduler.collectCatching. On resume it stores the result, sets the top
 * bit of stateBits, and calls collectCatching again with null arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectorState extends BaseContinuation {
    public Throwable exception;
    public int stateBits;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return Scheduler.collectCatching(null, null, null, this);
    }

    public FlowCollectorState(Continuation continuation) {
        super(continuation);
    }
}
