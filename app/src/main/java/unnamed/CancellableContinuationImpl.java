/*
 * Stores the first result a continuation gets and passes it to the delegate only if a caller
 * already suspended through getResult. Both methods read and write state and waiting under this
 * object's lock: getResult before any result sets waiting and returns COROUTINE_SUSPENDED, so the
 * later resumeWith forwards, while a result arriving first is kept for getResult to return.
 */
package unnamed;

/** A continuation that can be cancelled while waiting; state is ACTIVE until it completes. */
public final class CancellableContinuationImpl implements Continuation {
    public static final long STATE_OFFSET = UnsafeAccess.offsetOf(CancellableContinuationImpl.class, "state");
    private static final NotCompleted ACTIVE = new NotCompleted() {
    };
    public final int mode;
    public final Continuation delegate;
    public volatile Object state = ACTIVE;
    private boolean waiting;
    private Object cancellationHandler;

    public CancellableContinuationImpl(int mode, Continuation delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void initCancellability() {
        waiting = false;
    }

    public void invokeOnCancellation(Object handler) {
        cancellationHandler = handler;
    }

    public void cancel(Throwable cause) {
        if (cancellationHandler instanceof DisposeHandlers) {
            ((DisposeHandlers) cancellationHandler).disposeAll();
        }
        // A null cause becomes a plain CancellationException, so the stored result is always a
        // failure.
        resumeWith(ResultChecks.failure(cause != null ? cause : new java.util.concurrent.CancellationException()));
    }

    @Override
    public CoroutineContextType getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        boolean resume;
        synchronized (this) {
            // Only the first result counts; later resumes and cancels after completion are
            // dropped.
            if (!(state instanceof NotCompleted)) {
                return;
            }
            state = result;
            // Read under the lock, so a racing getResult either sees the result or has set
            // waiting; the delegate resumes outside the lock.
            resume = waiting;
        }
        if (resume) {
            delegate.resumeWith(result);
        }
    }

    /** The result when it came already, else COROUTINE_SUSPENDED. */
    public synchronized Object getResult() {
        if (state instanceof NotCompleted) {
            waiting = true;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        ResultChecks.throwOnFailure(state);
        return state;
    }
}
