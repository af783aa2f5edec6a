/*
 * Holds the outcome of a coroutine block as a job that also serves as the block's continuation.
 * The block's result arrives through resumeWith or settle and becomes the job's completed state,
 * with a failure stored as a FailedState. await either returns that state at once or registers a
 * completion handler that resumes the waiting continuation later.
 */
package unnamed;

/** The future value of a block started by Builders.async. */
public final class Deferred extends JobSupport implements Continuation, CoroutineScope {
    private final CoroutineContextType context;

    public Deferred(CoroutineContextType context) {
        // A null context falls back to the empty context, so getContext never returns null.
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

    public void settle(Object returned) {
        // COROUTINE_SUSPENDED means the block will finish later through resumeWith, so only a
        // direct return completes the job here.
        if (returned != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completeWithState(returned);
        }
    }

    /** The value when done (a failure is rethrown), else COROUTINE_SUSPENDED after arranging the resume. */
    public Object await(Continuation continuation) {
        if (!isCompleted()) {
            invokeOnCompletion(true, new java.util.function.Consumer<Object>() {
                @Override
                public void accept(Object state) {
                    continuation.resumeWith(state instanceof FailedState ? kotlin.ResultKt.createFailure(((FailedState) state).cause) : state);
                }
            });
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        Object state = finalState();
        if (state instanceof FailedState) {
            throw new RuntimeException(((FailedState) state).cause);
        }
        return state;
    }
}
