/*
 * Runnable that either shows or hides a progress indicator view, with the direction fixed by the
 * mode given at construction. Showing stamps the start time the view keeps for its minimum display
 * delay, and hiding clears that stamp back to -1. On hide, the view becomes INVISIBLE only after
 * neither of its drawables is still visible.
 */
package unnamed;

import android.os.SystemClock;

public final class ProgressVisibilityTask implements Runnable {
    public final int mode;
    public final ProgressIndicatorView progressView;

    public ProgressVisibilityTask(ProgressIndicatorView progressIndicatorView, int i) {
        this.mode = i;
        this.progressView = progressIndicatorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ProgressIndicatorView progressIndicatorView = this.progressView;
        switch (i) {
            case 0:
                // The start time is recorded only when a minimum hide delay is configured; with a
                // delay of 0 the stamp is left unchanged.
                int i2 = progressIndicatorView.minHideDelay;
                if (i2 > 0) {
                    progressIndicatorView.lastShowStartTime = SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                progressIndicatorView.setVisibility(0);
                return;
            default:
                ((IndicatorDrawable) progressIndicatorView.getCurrentDrawable()).setVisible(false, false, true);
                // A view without a progress drawable counts it as not visible, and the
                // indeterminate drawable is checked the same way.
                boolean isVisible = progressIndicatorView.getProgressDrawable() != null ? progressIndicatorView.getProgressDrawable().isVisible() : false;
                if (!isVisible) {
                    isVisible = progressIndicatorView.getIndeterminateDrawable() != null ? progressIndicatorView.getIndeterminateDrawable().isVisible() : false;
                }
                if (!isVisible) {
                    // 4 is View.INVISIBLE, so the view keeps its layout space.
                    progressIndicatorView.setVisibility(4);
                }
                progressIndicatorView.lastShowStartTime = -1;
                return;
        }
    }
}
