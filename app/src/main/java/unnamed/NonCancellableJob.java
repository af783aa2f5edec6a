/*
 * Implements a Job that is always active and cannot be cancelled. cancel does nothing and start
 * returns false. The completion and child registrations return NonDisposableHandle.instance
 * without keeping the handler or child. join and getCancellationException throw, because the job
 * never completes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractContextElement implements Job {
    /**
     * The single shared instance, created with EdgeTreatment.JOB_KEY as its context key.
     */
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(EdgeTreatment.JOB_KEY);

    @Override
    public final DisposableHandle invokeOnCompletionInternal(boolean onCancelling, boolean invokeImmediately, ErrorHandlingInvoker errorHandlingInvoker) {
        return NonDisposableHandle.instance;
    }

    @Override
    public final Object join(BaseContinuation baseContinuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    public final ChildHandle attachChild(JobHandle jobHandle) {
        return NonDisposableHandle.instance;
    }

    @Override
    public final DisposableHandle invokeOnCompletion(ChoiceActionHandler choiceActionHandler) {
        return NonDisposableHandle.instance;
    }

    @Override
    public final boolean start() {
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    public NonCancellableJob(ContextKey key) {
        super(key);
    }
}
