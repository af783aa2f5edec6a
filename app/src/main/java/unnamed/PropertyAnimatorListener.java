/*
 * Animator update listener whose kind, fixed at construction, chooses how each animation frame
 * updates the target object. Each branch casts target to the type that kind expects, so kind and
 * target must be paired when the listener is built or the cast throws. Branches either read the
 * animated value or fraction and push it into a view, drawable or state holder, or just invalidate
 * the view so that it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

import io.github.dorlaria.rouelibre.ui.journey.ComputingBikeView;

public final class PropertyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public PropertyAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                View view = (ComputingBikeView) target;
                int stability = ComputingBikeView.stability;
                animation.getClass();
                // Each frame only requests a redraw; the view reads its own state while drawing.
                view.invalidate();
                return;
            }
            case 1: {
                FractionAnimation fractionAnimation = (FractionAnimation) target;
                // Stores the interpolated fraction rather than the raw one, so the stored progress
                // follows the interpolator's curve.
                fractionAnimation.state.fraction = fractionAnimation.interpolator.getInterpolation(fractionAnimation.animator.getAnimatedFraction());
                return;
            }
            case 2:
                ((DrawerLayout) target).setScrimColor(ColorMath.withAlpha(-1728053248, ValueBlend.lerp(ScrimDefaults.alpha, animation.getAnimatedFraction(), 0)));
                return;
            case 3: {
                ViewEffect effect = (FadeController) target;
                float value = (Float) animation.getAnimatedValue();
                effect.view.setAlpha(value);
                return;
            }
            case 4:
                ((View) target).setTranslationX((1.0F - animation.getAnimatedFraction()) * -30.0F);
                return;
            case 5: {
                ShadowState shadowState = (ShadowState) target;
                float value = (Float) animation.getAnimatedValue();
                // Maps the 0 to 1 value to drawable alpha 0 to 255, with truncation: 0.5 gives
                // 127.
                shadowState.drawable.setAlpha((int) (255.0F * value));
                shadowState.progress = value;
                return;
            }
            case 6: {
                ClippableRoundedCornerLayout layout = (ClippableRoundedCornerLayout) target;
                float[] cornerRadii = (float[]) animation.getAnimatedValue();
                // The clip bounds are taken from the layout's current edges on every frame, so
                // only the corner radii animate.
                layout.updateClipBoundsAndCornerRadii(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom(), cornerRadii);
                return;
            }
            case 7: {
                ProgressDrawable progressDrawable = (ProgressDrawable) target;
                float value = (Float) animation.getAnimatedValue();
                // Redraws only when the value changed, which skips frames that repeat the same
                // progress.
                if (progressDrawable.progress != value) {
                    progressDrawable.progress = value;
                    progressDrawable.invalidateSelf();
                }
                return;
            }
            case 8:
                ((ProgressCallback) target).onProgress((Float) animation.getAnimatedValue());
                return;
            case 9:
                ((ImageButton) target).setAlpha((Float) animation.getAnimatedValue());
                return;
            default: {
                // Cross-fade between the icon and the label
                ItemCell cell = ((ItemHolder) target).cell;
                cell.iconView.setAlpha((Float) animation.getAnimatedValue());
                // The label's alpha is the complement of the icon's: an animated value of 0.25
                // gives the icon 0.25 and the label 0.75.
                cell.label.getTextView().setAlpha(1.0F - (Float) animation.getAnimatedValue());
                return;
            }
        }
    }
}
