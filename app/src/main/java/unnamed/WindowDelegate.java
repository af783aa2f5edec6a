package unnamed;

import android.view.KeyEvent;

/** The window behind a content frame: it sees key events first and owns the open panels. */
public interface WindowDelegate {
    /** True if the key event was consumed. */
    boolean dispatchKeyEvent(KeyEvent event);

    /** The panel of the given feature id (0: options menu panel). */
    Panel getPanel(int featureId);

    /** Closes the panel; doCallback says whether the panel's close callback runs. */
    void closePanel(Panel panel, boolean doCallback);

    /** One panel of the window. */
    interface Panel {
    }
}
