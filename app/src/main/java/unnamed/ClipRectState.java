package unnamed;

import android.graphics.RectF;

/** A drawable state plus a rectangle left out of the drawing (empty: nothing left out). */
public final class ClipRectState extends DrawableState {
    public final RectF bounds;

    /** A copy of other; from a plain DrawableState, nothing is left out. */
    public ClipRectState(DrawableState other) {
        super(other);
        this.bounds = other instanceof ClipRectState ? new RectF(((ClipRectState) other).bounds) : new RectF();
    }
}
