/*
 * Quintic easing curve that eases in as input to the fifth power, or eases out as the mirrored
 * curve.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintInterpolator implements Interpolator {
    // 0 eases in, anything else eases out.
    public final int mode;

    @Override
    public final float getInterpolation(float input) {
        switch(this.mode) {
            case 0:
                // For example, an input of 0.5 gives 0.03125.
                return input * input * input * input * input;
            default:
                // For example, an input of 0.5 gives shifted -0.5 and a result of -0.03125 + 1 =
                // 0.96875.
                float shifted = input - 1.0F;
                return shifted * shifted * shifted * shifted * shifted + 1.0F;
        }
    }

    public QuintInterpolator(int mode) {
        this.mode = mode;
    }
}
