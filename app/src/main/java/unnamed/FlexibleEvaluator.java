/*
 * Animation evaluator with two modes chosen by kind. Kind 0 interpolates float arrays element by
 * element into a caller-supplied buffer held in delegate. Kind 1 delegates to a FloatEvaluator and
 * snaps small results to zero.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class FlexibleEvaluator implements TypeEvaluator {
    public final int kind;
    public Object delegate;

    @Override
    public final Object evaluate(float fraction, Object fromValue, Object toValue) {
        switch (this.kind) {
            case 0:
                float[] components1 = (float[]) fromValue;
                float[] components2 = (float[]) toValue;
                // the delegate array is reused as the output buffer
                float[] out = (float[]) this.delegate;
                for (int i = 0; i < out.length; i++) {
                    out[i] = InlineUtils.interpolate(components2[i], components1[i], fraction, components1[i]);
                }
                return out;
            default:
                Float start = (Float) fromValue;
                Float end = (Float) toValue;
                FloatEvaluator floatEvaluator = (FloatEvaluator) this.delegate;
                float value = floatEvaluator.evaluate(fraction, start, end);
                // Results below 0.1 become exactly 0. For example, 0.05 becomes 0.0, while 0.1 is
                // returned unchanged.
                return value < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(value);
        }
    }

    public FlexibleEvaluator(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new FloatEvaluator();
                return;
            default:
                return;
        }
    }
}
