/*
 * Keeps process-wide activity state in one shared instance that owns a lifecycle registry. On the
 * first resumed activity, activityResumed either sends the pending ON_RESUME to the registry or
 * cancels the delayed pause callback queued on handler.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycle implements AppLifecycleOwner {

	public final void activityResumed() {
		resumedCount++;
		// Only the first resumed activity acts: it either dispatches the pending ON_RESUME or
		// cancels the scheduled delayed pause.
		if (resumedCount == 1) {
			if (pendingResume) {
				registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
				pendingResume = false;
			} else {
				handler.removeCallbacks(delayedPauseRunnable);
			}
		}
	}

	@Override
	public final LifecycleRegistry getLifecycle() {
		return registry;
	}

	public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();

	public int startedCount;
	public int resumedCount;
	public Handler handler;
	/**
	 * Starts true, so the very first resume dispatches ON_RESUME without touching handler. handler
	 * must be set before a later first resume reaches removeCallbacks.
	 */
	public boolean pendingResume = true;
	public boolean pendingStop = true;

	public final LifecycleRegistry registry = new LifecycleRegistry(this);
	public final DispatchRunnable delayedPauseRunnable =
            new DispatchRunnable(17, this);

	public final ViewBindingAdapter initializationRunnable =
            new ViewBindingAdapter(24, this);

}
