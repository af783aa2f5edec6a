/*
 * A continuation that saves the value it resumes with and re-enters RouteRanker.resolveRoute,
 * passing itself and null for the other arguments.
 */
package unnamed;

public final class DispatchContinuation extends BaseContinuation {
    public StateMachine stateMachine;
    public Object savedInput;
    public int labelBits;
    public final RouteRanker owner;

    public DispatchContinuation(RouteRanker worker, BaseContinuation continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedInput = result;
        // Sets the highest bit of labelBits and keeps the lower bits, as a flag resolveRoute can
        // read on re-entry.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resolveRoute(null, null, null, null, this);
    }
}
