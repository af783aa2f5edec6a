/*
 * Interpolates linearly between two fixes on each animation frame and pushes the in-between fix to
 * the holder's sources.
 */
package unnamed;

/** Moves the shown position between two fixes as the animation runs. */
public class LocationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final MultiStateHolder holder;
    public final LocationFix from;
    public final LocationFix to;

    public LocationUpdateListener(MultiStateHolder holder, LocationFix from, LocationFix to) {
        this.holder = holder;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animator) {
        // The animator must produce Float values, or this cast fails.
        float f = (Float) animator.getAnimatedValue();
        // Latitude, longitude and accuracy each move by fraction f. For example, latitude 45.0 to
        // 45.2 at f 0.5 gives 45.1. The timestamp is the target's on every frame.
        LocationFix between = new LocationFix(from.latitude + (to.latitude - from.latitude) * f,
                from.longitude + (to.longitude - from.longitude) * f,
                from.accuracy + (to.accuracy - from.accuracy) * f, to.timestamp);
        holder.updateSources(between, false);
    }
}
