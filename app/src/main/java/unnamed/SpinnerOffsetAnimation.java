/*
 * Animation that moves the alpha of the layout's spinner drawable linearly between the two stored
 * values as the interpolated time goes from 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SpinnerOffsetAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startOffset;
    public final int endOffset;

    public SpinnerOffsetAnimation(SwipeRefreshLayout layout, int startOffset, int endOffset) {
        this.layout = layout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        SpinnerDrawable progress = SpinnerDrawable.of(this.layout);
        int start = this.startOffset;
        // The cast truncates: start 76, end 255 and time 0.5 give 76 + 89.5, which is set as 165.
        progress.setAlpha((int)(start + (this.endOffset - start) * interpolatedTime));
    }
}
