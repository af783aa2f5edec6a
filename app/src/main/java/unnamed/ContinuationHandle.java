package unnamed;

/** Where a CompletionHandler and a DeferredTask hand their observer; a lifecycle in practice. */
public interface ContinuationHandle {
    void addObserver(CompletionObserver observer);

    void removeObserver(CompletionObserver observer);
}
