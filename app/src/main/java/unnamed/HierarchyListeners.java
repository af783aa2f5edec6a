package unnamed;

import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/** The hierarchy listeners set on layouts through set(), which the platform offers no getter for. */
public final class HierarchyListeners {
    private static final Map<ViewGroup, ViewGroup.OnHierarchyChangeListener> LISTENERS = new WeakHashMap<>();

    private HierarchyListeners() {
    }

    public static void set(ViewGroup layout, ViewGroup.OnHierarchyChangeListener listener) {
        LISTENERS.put(layout, listener);
        layout.setOnHierarchyChangeListener(listener);
    }

    /** The listener set on layout, or null. */
    public static ViewGroup.OnHierarchyChangeListener of(ViewGroup layout) {
        return LISTENERS.get(layout);
    }
}
