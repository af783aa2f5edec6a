package unnamed;

/**
 * Wraps sink as a flow whose collection is handed to sink.c.
 */
public final class FlowEmitAdapter implements dk1, x70, dd0 {
    public final gk1 sink;
    private final fk0 job = null;

    public FlowEmitAdapter(gk1 sink) {
        this.sink = sink;
    }

    @Override
    public final Object c(z70 owner, fr continuation) {
        this.sink.c(owner, continuation);
        // reported as suspended whatever the wrapped call returns
        return zr.COROUTINE_SUSPENDED;
    }

    @Override
    public final x70 f(qr elementType, int bufferCapacity, xf bufferOverflow) {
        // Buffer settings are passed on unchanged together with this instance.
        return mj0.o(this, elementType, bufferCapacity, bufferOverflow);
    }
}
