/*
 * Adapts a kotlinx.coroutines CompletableJob to the app's Job interface: cancellation, joining,
 * children and completion handlers all go to the delegate, while a separate started flag decides
 * whether the job counts as active. Handlers are wrapped as Kotlin lambdas returning Unit, and
 * each returned handle disposes the delegate's registration.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.JobKt;

/**
 * A job of the app's runtime, kept by a kotlinx.coroutines job that does the state keeping. One
 * created inactive counts as active only once start() has been called.
 */
public class JobHandle extends AbstractContextElement implements Job {
    public final kotlinx.coroutines.CompletableJob delegate = JobKt.Job(null);
    /**
     * Volatile so a start on one thread is seen by isActive on another.
     */
    private volatile boolean started;

    public JobHandle(boolean active) {
        super(Job.KEY);
        this.started = active;
    }

    @Override
    public boolean isActive() {
        return started && delegate.isActive();
    }

    @Override
    public boolean start() {
        // Only the flag changes; the delegate is already active from creation, so start never
        // launches any work.
        if (started) {
            return false;
        }
        started = true;
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        delegate.cancel(cause);
    }

    @Override
    public CancellationException getCancellationException() {
        return delegate.getCancellationException();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object join(BaseContinuation continuation) {
        // The cast through Object lets the compiler accept it; at run time the continuation must
        // implement Kotlin's Continuation or a ClassCastException is thrown.
        return delegate.join((kotlin.coroutines.Continuation<? super Unit>) (Object) continuation);
    }

    /** Completes this job once child completes; a failing child cancels it. */
    @Override
    public ChildHandle attachChild(JobHandle child) {
        // child.delegate is a kotlinx Job, which implements ChildJob, so the cast holds for any
        // JobHandle child.
        final kotlinx.coroutines.ChildHandle handle = delegate.attachChild((ChildJob) child.delegate);
        final JobHandle parent = this;
        return new ChildHandle() {
            @Override
            public boolean childCancelled(Throwable cause) {
                return handle.childCancelled(cause);
            }

            @Override
            public Job getParent() {
                return parent;
            }

            @Override
            public void dispose() {
                handle.dispose();
            }
        };
    }

    @Override
    public DisposableHandle invokeOnCompletion(final ChoiceActionHandler handler) {
        kotlinx.coroutines.DisposableHandle handle = delegate.invokeOnCompletion(cause -> {
            handler.invoke(cause);
            return Unit.INSTANCE;
        });
        return handle::dispose;
    }

    @Override
    public DisposableHandle invokeOnCompletionInternal(boolean onCancelling, boolean invokeImmediately, final ErrorHandlingInvoker handler) {
        kotlinx.coroutines.DisposableHandle handle = delegate.invokeOnCompletion(onCancelling, invokeImmediately, cause -> {
            handler.invoke(cause);
            return Unit.INSTANCE;
        });
        return handle::dispose;
    }

    public boolean complete() {
        return delegate.complete();
    }

    public boolean completeExceptionally(Throwable exception) {
        return delegate.completeExceptionally(exception);
    }

    @Override
    public String toString() {
        // Any state that is started but inactive, including cancelled, prints as Completed; an
        // unstarted one prints New whatever the delegate's state.
        return "JobHandle{" + (isActive() ? "Active" : started ? "Completed" : "New") + "}";
    }
}
