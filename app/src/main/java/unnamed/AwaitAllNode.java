/*
 * Completion callback for one deferred of an AwaitAll; all nodes of one AwaitAll share its
 * notCompleted counter, and whichever call brings it to zero collects the values and resumes the
 * continuation.
 */
package unnamed;

/** Told when one deferred of an AwaitAll completes; the last one resumes the waiting continuation. */
public final class AwaitAllNode implements java.util.function.Consumer<Object> {
    public static final long DISPOSER_OFFSET = UnsafeAccess.offsetOf(AwaitAllNode.class, "disposer");
    public final AwaitAll awaitAll;
    public final CancellableContinuationImpl continuation;
    public Runnable handle;
    public volatile Object disposer;

    public AwaitAllNode(AwaitAll awaitAll, CancellableContinuationImpl continuation) {
        this.awaitAll = awaitAll;
        this.continuation = continuation;
    }

    @Override
    public void accept(Object state) {
        // A failure resumes the continuation with its cause at once, after disposing the handlers
        // held in disposer, and leaves the counter untouched.
        if (state instanceof FailedState) {
            if (disposer instanceof DisposeHandlers) {
                ((DisposeHandlers) disposer).disposeAll();
            }
            continuation.resumeWith(ResultChecks.failure(((FailedState) state).cause));
            return;
        }
        // With three deferreds the counter goes 3, 2, 1, 0, and only the third successful call
        // resumes.
        if (awaitAll.notCompleted.decrementAndGet() == 0) {
            continuation.resumeWith(awaitAll.values());
        }
    }
}
