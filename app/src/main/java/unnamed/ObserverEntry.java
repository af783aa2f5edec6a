/*
 * Ties a coroutine scope to a lifecycle: on each event it checks the registry's state, and once
 * that state is DESTROYED it unregisters itself and cancels the scope's job, if there is one.
 */
package unnamed;

/** A lifecycle observer that cancels its scope when the lifecycle is destroyed. */
public final class ObserverEntry implements androidx.lifecycle.LifecycleEventObserver {
    public final LifecycleRegistry lifecycle;
    public final CoroutineScope scope;

    public ObserverEntry(LifecycleRegistry lifecycle, CoroutineScope scope) {
        this.lifecycle = lifecycle;
        this.scope = scope;
    }

    @Override
    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        // DESTROYED is the lowest lifecycle state, so this holds only when the state equals it;
        // the event itself is not consulted.
        if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            ContextElementInterface job = scope.getContext().get(ContextKeys.JOB);
            if (job instanceof CancellableJob) {
                ((CancellableJob) job).cancel(null);
            }
        }
    }
}
