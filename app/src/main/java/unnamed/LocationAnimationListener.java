/*
 * When a position animation ends, clears holder.third and then shows the target fix, so the holder
 * settles on the final fix rather than the last interpolated frame.
 */
package unnamed;

/** Shows the target fix once the animation ends. */
public class LocationAnimationListener extends android.animation.AnimatorListenerAdapter {
    public final MultiStateHolder holder;
    public final LocationFix fix;

    public LocationAnimationListener(MultiStateHolder holder, LocationFix fix) {
        this.holder = holder;
        this.fix = fix;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animator) {
        holder.third = null;
        holder.showFix(fix);
    }
}
