/*
 * One animator listener class that serves two roles chosen by kind. Kind 0 moves the indicator's
 * frame index forward on each repeat. Kind 1 resets the indicator at the end and notifies its
 * optional listener. Any other callback and kind pair only runs the default behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Indicator owner;

    public IndicatorAnimationListener(Indicator indicator, int kind) {
        this.kind = kind;
        this.owner = indicator;
    }

    @Override public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationRepeat(animator);
                Indicator indicator = this.owner;
                // Steps four frames and wraps around: with 8 frames, index 6 becomes (6 + 4) % 8 =
                // 2.
                indicator.index = (indicator.index + 4) % indicator.settings.frames.length;
                break;
            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                Indicator indicator = this.owner;
                // The reset comes before the listener callback, so the listener sees the indicator
                // already reset.
                indicator.reset();
                IndicatorListener listener = indicator.listener;
                if (listener != null)
                    listener.onEnd((Holder) indicator.target);
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }

}
