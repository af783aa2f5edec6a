package unnamed;

import android.graphics.drawable.Drawable;

/** A progress indicator drawable whose visibility change may be animated. */
public abstract class IndicatorDrawable extends Drawable {
    public boolean animateVisibility;

    /** Shows or hides the drawable; animate says whether the change should be animated. */
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        animateVisibility = animate;
        return super.setVisible(visible, restart);
    }
}
