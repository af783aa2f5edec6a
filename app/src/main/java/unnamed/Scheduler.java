package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flow of one value: collecting it emits value once and completes (as flowOf(value)). The
 * static helper collects a flow while catching what it throws.
 */
public final class Scheduler implements Flow {
    public final Object value;
    private final Flow<Object> flow;

    public Scheduler(Object value) {
        this.value = value;
        this.flow = FlowKt.flowOf(value);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }

    /**
     * Collects flow into collector; a failure of the flow itself comes back as the result (null
     * when it completed), a failure of the collector is thrown.
     */
    public static Object collectCatching(Flow flow, FlowCollector collector, Object unused, Continuation continuation) {
        return FlowKt.catchImpl(flow, collector, continuation);
    }
}
