package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Told of every lifecycle event of the lifecycles it is added to, in the app's own terms. It can be
 * added to any AndroidX lifecycle: their events are passed on converted.
 */
public interface LifecycleEventObserver extends androidx.lifecycle.LifecycleEventObserver {
    void onStateChanged(AppLifecycleOwner source, LifecycleEvent event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        onStateChanged(AppLifecycleOwner.of(source), LifecycleEvent.from(event));
    }
}
