package unnamed;

/** A collector that must not be emitted to any more: it holds the error to throw instead. */
public final class ThrowingCollector implements FlowCollector {
    public final Throwable error;

    public ThrowingCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        throw new IllegalStateException(error);
    }
}
