package unnamed;

/** Runs a block once a lifecycle is at least STARTED. */
public final class LifecycleUtils {
    private LifecycleUtils() {
    }

    /**
     * Runs the block at once when the lifecycle is already started, else when it gets there
     * (then returns COROUTINE_SUSPENDED and resumes the continuation with the block's value). A
     * lifecycle destroyed first fails the continuation.
     */
    public static Object withStateAtLeast(LifecycleRegistry lifecycle, boolean dispatchNeeded, Object dispatcher,
            kotlin.jvm.functions.Function0<Object> block, Continuation continuation) {
        if (lifecycle.getState().compareTo(LifecycleState.STARTED) >= 0) {
            return block.invoke();
        }
        lifecycle.addObserver(new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                LifecycleState state = lifecycle.getState();
                if (state.compareTo(LifecycleState.STARTED) >= 0) {
                    lifecycle.removeObserver(this);
                    continuation.resumeWith(block.invoke());
                } else if (state == LifecycleState.DESTROYED) {
                    lifecycle.removeObserver(this);
                    continuation.resumeWith(ResultChecks.failure(new LifecycleDestroyedException(null)));
                }
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
