/*
 * Relays child additions and removals on a CoordinatorLayout to the listener that
 * HierarchyListeners.of returns for that layout, and forwards nothing when it returns null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Forwards child add/remove events to the layout's own hierarchy listener, if one is set. */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // The listener is looked up on every event, so one set or cleared later is picked up.
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = HierarchyListeners.of(this.coordinatorLayout);
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
        // Only removal requests a new layout. It does so before the forwarded listener runs, and
        // even when there is no listener.
        coordinatorLayout.requestLayout();
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = HierarchyListeners.of(coordinatorLayout);
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
