package unnamed;

/** A dispatcher that can also run work after a delay, in milliseconds. */
public interface ScheduledDispatch {
    /** Resumes continuation with Unit after delayMillis. */
    void scheduleResume(long delayMillis, CancellableCont continuation);

    /** Runs block after delayMillis; disposing of the handle drops it if it has not run yet. */
    DisposableHandle scheduleBlock(long delayMillis, Runnable block, CoroutineContextType context);
}
