package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/** Accessibility actions whose label the screens replace. */
public final class Roles {
    /** The default action of a view: a tap. */
    public static final AccessibilityActionCompat DEFAULT_ACTION = AccessibilityActionCompat.ACTION_CLICK;

    private Roles() {
    }
}
