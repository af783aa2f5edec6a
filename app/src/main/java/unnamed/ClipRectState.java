package unnamed;

import android.graphics.RectF;

/** A drawable state plus a rectangle left out of the drawing (empty: nothing left out). */
public final class ClipRectState extends DrawableState {
    public final RectF bounds;

    public ClipRectState(ClipRectState other) {
        super(other);
        this.bounds = new RectF(other.bounds);
    }
}
