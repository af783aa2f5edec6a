package unnamed;

import java.util.concurrent.CancellationException;

/** A cancellable piece of background work with a life cycle: new, active, completed. */
public interface Job {
    /** The key of the job element in a context. */
    ContextKey KEY = new ContextKey(2);

    boolean isActive();

    /** Starts a job that was created lazily; false when it had already been started. */
    boolean start();

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    /** Suspends until the job is complete. */
    Object join(BaseContinuation continuation);

    ChildHandle attachChild(JobHandle child);

    /** Registers handler to be called with the failure (or null) once the job is complete. */
    DisposableHandle invokeOnCompletion(ChoiceActionHandler handler);

    /**
     * Registers handler to be called with the cause once the job is cancelling (onCancelling) or
     * complete; invokeImmediately calls it at once when the job is already in that state.
     */
    DisposableHandle invokeOnCompletionInternal(boolean onCancelling, boolean invokeImmediately, ErrorHandlingInvoker handler);
}
