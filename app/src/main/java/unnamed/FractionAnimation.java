package unnamed;

import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;

/** An animator whose progress, passed through the interpolator, is written to state.fraction. */
public final class FractionAnimation {
    public final ValueAnimator animator;
    public final TimeInterpolator interpolator;
    public final State state;

    public FractionAnimation(ValueAnimator animator, TimeInterpolator interpolator, State state) {
        this.animator = animator;
        this.interpolator = interpolator;
        this.state = state;
    }

    /** Holds the current interpolated fraction. */
    public static final class State {
        public float fraction;
    }
}
