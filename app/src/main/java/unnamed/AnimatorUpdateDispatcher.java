/*
 * Turns each animation frame into a change on one target object, so a single listener class serves
 * several animations. The constructor fixes a branch code and a target, and every update call
 * picks the branch from that code, casts the target to the type the branch expects and applies the
 * animator's current value. The animator's value type must match the branch: Float for codes 0, 3,
 * 6 and the default, and Integer for codes 1 and 5. A mismatched target or value type fails with a
 * ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; any value other than 0 to 6 falls through to the
     * text-scaling branch.
     */
    public final int type;
    /**
     * Target of the animation, held as Object and cast per branch.
     */
    public final Object view;

    public AnimatorUpdateDispatcher(int i, Object obj) {
        this.type = i;
        this.view = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        Object obj = this.view;
        switch (i) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                // The bottom sheet may have no shape drawable, in which case the frame is skipped
                // silently.
                InterpolatedShapeDrawable shapeDrawable = InterpolatedShapeDrawable.forBehavior(bottomSheetBehavior);
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(floatValue);
                    return;
                }
                return;
            case 1:
                ScrimAlpha.set((CollapsingToolbarLayout) obj, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 2:
                ((View) obj).invalidate();
                return;
            case 3:
                float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewHolderPair viewHolderPair = (ViewHolderPair) obj;
                // Maps a 0..1 fraction onto the 0..255 alpha range, truncating: 0.5 gives 127.5,
                // stored as 127.
                int alpha = (int) (255.0f * fraction);
                viewHolderPair.thumbDrawable.setAlpha(alpha);
                viewHolderPair.trackDrawable.setAlpha(alpha);
                // Changing the drawables' alpha alone does not redraw, so the host view is
                // invalidated.
                viewHolderPair.hostView.invalidate();
                return;
            case 4:
                AnimatedFractionHolder animatedFractionHolder = (AnimatedFractionHolder) obj;
                // Stores the animator's fraction, not its animated value, so this branch works
                // whatever value type the animator produces.
                animatedFractionHolder.animatedFraction = valueAnimator.getAnimatedFraction();
                return;
            case 5:
                ((TabLayout) obj).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 6:
                HintExpansion.set((TextInputLayout) obj, ((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // The same value drives both axes, so the text scales uniformly.
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) obj;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
        }
    }
}
