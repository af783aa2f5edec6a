/*
 * Attaches a stored observer to a continuation handle each time it is invoked. If the dispatcher
 * reports that dispatch is needed, the work goes to it inside a DeferredTask; otherwise the
 * observer is attached directly. The three fields are set once in the constructor and read on
 * every call.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CompletionHandler implements Invokable {
    public final ContinuationHandle continuation;
    public final TaskDispatcher scope;
    public final CompletionObserver job;

    public CompletionHandler(TaskDispatcher coroutineDispatcher, ContinuationHandle cancellableContinuationImpl, CompletionObserver invokeOnCompletion) {
        this.scope = coroutineDispatcher;
        this.continuation = cancellableContinuationImpl;
        this.job = invokeOnCompletion;
    }

    /**
     * For a wait on lifecycle: on cancellation observer is handed to lifecycle, through dispatcher
     * when it must dispatch.
     */
    public CompletionHandler(CoroutineDispatcher dispatcher, LifecycleRegistry lifecycle, AwaitObserver observer) {
        this(new TaskDispatcher(dispatcher), new LifecycleHandle(lifecycle), observer);
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        DispatcherKey dispatcherKey = DispatcherKey.INSTANCE;
        TaskDispatcher coroutineDispatcher = this.scope;
        // Checked again on each call with the shared DispatcherKey instance.
        boolean zIsDispatchNeeded = coroutineDispatcher.isDispatchNeeded(dispatcherKey);
        CompletionObserver invokeOnCompletion = this.job;
        ContinuationHandle cancellableContinuationImpl = this.continuation;
        if (zIsDispatchNeeded) {
            // In this branch addObserver is not called here; the handle and observer go to the
            // dispatcher inside a DeferredTask.
            coroutineDispatcher.dispatch(dispatcherKey, new DeferredTask(cancellableContinuationImpl, invokeOnCompletion, 1));
        } else {
            // With no dispatch needed, the observer is attached within this call.
            cancellableContinuationImpl.addObserver(invokeOnCompletion);
        }
        // Always returns UnitValue.INSTANCE; obj is unused.
        return UnitValue.INSTANCE;
    }
}
