/*
 * Animator evaluator that linearly interpolates a RevealInfo's centerX, centerY and radius between
 * the start and end values by the fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class Vec3Evaluator implements TypeEvaluator {

    /**
     * Reused for every result, so each evaluate call overwrites the object the previous call
     * returned, including through the shared INSTANCE.
     */
    public final RevealInfo temp;

    public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();

    public Vec3Evaluator() {
        super();
        this.temp = new RevealInfo();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        RevealInfo start = (RevealInfo) startValue;
        RevealInfo end = (RevealInfo) endValue;
        float xc = CacheFactory.lerp(start.centerX, end.centerX, fraction);
        float yc = CacheFactory.lerp(start.centerY, end.centerY, fraction);
        float rc = CacheFactory.lerp(start.radius, end.radius, fraction);
        RevealInfo result = this.temp;
        result.centerX = xc;
        result.centerY = yc;
        result.radius = rc;
        return result;
    }
}
