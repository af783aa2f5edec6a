package unnamed;

import android.view.accessibility.AccessibilityManager;

/** Told when touch exploration (a screen reader's touch mode) is turned on or off. */
public interface TouchExplorationListener extends AccessibilityManager.TouchExplorationStateChangeListener {
}
