package unnamed;

import android.view.accessibility.AccessibilityManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The touch exploration listener registered for each owner (such as a hide-on-scroll behavior),
 * so it can be removed again when the owner's view is detached.
 */
public final class TouchExplorationListeners {
    private static final Map<Object, TouchExplorationListener> LISTENERS = new WeakHashMap<>();

    private TouchExplorationListeners() {
    }

    /** Registers listener with manager on behalf of owner. */
    public static void register(Object owner, AccessibilityManager manager, TouchExplorationListener listener) {
        LISTENERS.put(owner, listener);
        manager.addTouchExplorationStateChangeListener(listener);
    }

    public static TouchExplorationListener of(Object owner) {
        return LISTENERS.get(owner);
    }

    public static void clear(Object owner) {
        LISTENERS.remove(owner);
    }
}
