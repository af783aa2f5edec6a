package unnamed;

/**
 * Passes each value on to collector with the thread-local elements of context installed, so the
 * collector sees the context it was collected in even when values come from another one.
 */
public final class ContextBoundCollector implements SuspendFunction {
    public final SuspendFunction collector;
    public final CoroutineContextType context;

    public ContextBoundCollector(SuspendFunction collector, CoroutineContextType context) {
        this.collector = collector;
        this.context = context;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        Object[] previous = ThreadContexts.install(context);
        try {
            return collector.invoke(value, continuation);
        } finally {
            ThreadContexts.restore(previous);
        }
    }
}
