package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Accessibility helpers for views that act on a tap. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /**
     * Replaces the spoken label of the view's action, so screen readers say what a tap does. A
     * null command keeps the view's own click handling.
     */
    public static void replaceAction(View view, AccessibilityActionCompat action, CharSequence label, AccessibilityViewCommand command) {
        ViewCompat.replaceAccessibilityAction(view, action, label, command);
    }
}
