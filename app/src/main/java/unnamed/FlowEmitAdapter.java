/*
 * Adapts a wrapped Flow so it can take part in operator fusion. Collection is delegated to sink,
 * and fuse rebuilds the chain with a context and buffer applied.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * Wraps sink as a flow whose collection is handed to sink.collect.
 */
public final class FlowEmitAdapter implements Flow, FusibleFlow {
    public final Flow sink;
    private final Job job = null;

    public FlowEmitAdapter(Flow sink) {
        this.sink = sink;
    }

    @Override
    public final Object collect(FlowCollector owner, Continuation continuation) {
        this.sink.collect(owner, continuation);
        // reported as suspended whatever the wrapped call returns
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final Flow fuse(CoroutineContext elementType, int bufferCapacity, BufferOverflow bufferOverflow) {
        // The adapter's own collect becomes a flow. It is moved to the given context with flowOn,
        // then buffered with the requested capacity and overflow policy.
        return FlowKt.buffer(FlowKt.flowOn((Flow) this::collect, elementType), bufferCapacity, bufferOverflow);
    }
}
