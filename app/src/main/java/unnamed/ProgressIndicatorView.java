package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress bar that, once shown, stays at least minHideDelay ms. lastShowStartTime is when the
 * current show began (uptime ms), or -1.
 */
public class ProgressIndicatorView extends ProgressBar {
    public int minHideDelay;
    public long lastShowStartTime = -1;

    public ProgressIndicatorView(Context context) {
        super(context);
    }
}
