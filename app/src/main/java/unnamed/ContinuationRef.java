package unnamed;

/**
 * A continuation handed to a {@link SuspendBlock}: the caller waiting for the block's outcome.
 * {@link #of} adapts any other continuation.
 */
public interface ContinuationRef extends Continuation {
    static ContinuationRef of(final Continuation continuation) {
        if (continuation == null || continuation instanceof ContinuationRef) {
            return (ContinuationRef) continuation;
        }
        return new ContinuationRef() {
            @Override
            public CoroutineContextType getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
