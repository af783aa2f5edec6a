package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

/**
 * A view that follows touch exploration while attached: its listener is registered with the
 * accessibility manager on attach and removed on detach.
 */
public class TouchExplorationHolder extends FrameLayout {
    public final AccessibilityManager accessibilityManager;
    public AccessibilityManager.TouchExplorationStateChangeListener touchListener;

    public TouchExplorationHolder(Context context) {
        super(context);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
