package unnamed;

/**
 * A continuation a body waits on: getResult returns the value when it came already, else
 * COROUTINE_SUSPENDED, and the value is handed to the delegate (an app or a Kotlin continuation)
 * when it comes.
 */
public class SuspendedWaiter implements Continuation {
    public final int mode;
    public final Object delegate;
    private boolean waiting;
    private boolean done;
    private Object result;
    private boolean cancellable;
    private Runnable onCancellation;

    public SuspendedWaiter(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void initCancellability() {
        cancellable = true;
    }

    /** Runs the handler if the wait is cancelled. */
    public void invokeOnCancellation(Runnable handler) {
        onCancellation = handler;
    }

    public void cancel(Throwable cause) {
        if (cancellable && onCancellation != null) {
            onCancellation.run();
        }
        resumeWith(ResultChecks.failure(cause != null ? cause : new java.util.concurrent.CancellationException()));
    }

    @Override
    public CoroutineContextType getContext() {
        return delegate instanceof Continuation ? ((Continuation) delegate).getContext() : EmptyContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object value) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            if (!waiting) {
                return;
            }
        }
        if (delegate instanceof Continuation) {
            ((Continuation) delegate).resumeWith(value);
        } else if (delegate instanceof kotlin.coroutines.Continuation) {
            ((kotlin.coroutines.Continuation) delegate).resumeWith(value);
        }
    }

    public synchronized Object getResult() {
        if (done) {
            ResultChecks.throwOnFailure(result);
            return result;
        }
        waiting = true;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public synchronized boolean isCompleted() {
        return done;
    }
}
