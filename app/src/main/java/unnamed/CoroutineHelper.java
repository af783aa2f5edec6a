package unnamed;

/** The coroutine a body is started in by CoroutineUtils.runSafely, which settles it with the outcome. */
public interface CoroutineHelper extends kotlin.coroutines.Continuation<Object> {
    /** Completes the coroutine with failure at once. */
    void completeWithFailure(Failure failure);

    /**
     * Offers the body's outcome; returns the coroutine's final state, or ValueHelpers.RETRY_MARKER
     * when it still waits for children.
     */
    Object tryComplete(Object outcome);

    /** Called once the outcome has been taken. */
    void finish();
}
