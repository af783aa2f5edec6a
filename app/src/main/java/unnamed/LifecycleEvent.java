package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * The events a lifecycle moves through. ON_ANY is only a key for handlers that want every event;
 * it is never dispatched itself.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    /** The same event of an AndroidX lifecycle, for following a framework lifecycle. */
    public static LifecycleEvent from(Lifecycle.Event event) {
        return valueOf(event.name());
    }
}
