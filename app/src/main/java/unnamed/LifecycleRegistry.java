package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * An AndroidX lifecycle registry that also speaks the app's terms: its state as a LifecycleState
 * (currentState, getState()), events as LifecycleEvent, and completion observers.
 */
public class LifecycleRegistry extends androidx.lifecycle.LifecycleRegistry implements LifecycleHost, ContinuationHandle {
    /** The current state; kept in step with the registry's own state. */
    public LifecycleState currentState = LifecycleState.INITIALIZED;

    public LifecycleRegistry(AppLifecycleOwner owner) {
        super(owner);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return this;
    }

    public LifecycleState getState() {
        return currentState;
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
    }

    @Override
    public void handleLifecycleEvent(Lifecycle.Event event) {
        super.handleLifecycleEvent(event);
        currentState = LifecycleState.valueOf(getCurrentState().name());
    }

    @Override
    public void setCurrentState(Lifecycle.State state) {
        super.setCurrentState(state);
        currentState = LifecycleState.valueOf(getCurrentState().name());
    }

    @Override
    public void addObserver(CompletionObserver observer) {
        super.addObserver(observer);
    }

    @Override
    public void removeObserver(CompletionObserver observer) {
        super.removeObserver(observer);
    }
}
