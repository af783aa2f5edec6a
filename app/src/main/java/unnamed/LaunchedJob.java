package unnamed;

/** The job of a launched block: a continuation that records how the block ended. */
public final class LaunchedJob extends ResultJob implements Continuation, CoroutineScope, LaunchScope, CancellableJob {
    private final CoroutineContextType context;

    public LaunchedJob(CoroutineContextType context) {
        this.context = context != null ? context : EmptyContext.INSTANCE;
    }

    @Override
    public CoroutineContextType getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        Throwable failure = ResultChecks.exceptionOrNull(result);
        completeWithState(failure != null ? new FailedState(failure, false) : result);
    }

    /** Settles the job from the value a block returned at once; a suspended block settles later. */
    public void settle(Object returned) {
        if (returned != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completeWithState(returned);
        }
    }

    @Override
    public void cancel(java.util.concurrent.CancellationException cause) {
        completeWithState(new FailedState(cause != null ? cause : new java.util.concurrent.CancellationException("Job was cancelled"), false));
    }
}
