package unnamed;

import android.view.View;

/**
 * Layout listener of the journey map: kind 1 fits the journey again (without animation) when the
 * map view changes size, so the journey stays clear of the bottom panel.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final JourneyFragment fragment;

    public LayoutChangeListener(int kind, JourneyFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            fragment.fitJourney(false);
        }
    }
}
