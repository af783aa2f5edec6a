package unnamed;

import androidx.lifecycle.Lifecycle;

/** A lifecycle seen as the place where observers of a suspended call are added and removed. */
public final class LifecycleHandle implements ContinuationHandle {
    public final Lifecycle lifecycle;

    public LifecycleHandle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void addObserver(CompletionObserver observer) {
        lifecycle.addObserver(observer);
    }

    @Override
    public void removeObserver(CompletionObserver observer) {
        lifecycle.removeObserver(observer);
    }
}
