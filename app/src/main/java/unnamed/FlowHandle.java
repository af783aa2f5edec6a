package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow for the hand-written coroutine state machines, which collect it passing their own
 * continuation.
 */
public final class FlowHandle {
    public final Flow<?> flow;

    public FlowHandle(Flow<?> flow) {
        this.flow = flow;
    }

    /**
     * Collects into collector; returns the suspend marker while collection goes on. The
     * continuation is typed Object so that Kotlin state machines can pass theirs explicitly.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object collect(Object collector, Object continuation) {
        return ((Flow) flow).collect((FlowCollector) collector, (Continuation) continuation);
    }
}
