/*
 * A ShapedDrawable that can leave one rectangle unpainted. setClipBounds stores the rectangle in
 * state and invalidates, and drawShape clips that rectangle out around the base drawing. Empty
 * bounds draw the whole shape.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipRectDrawable extends ShapedDrawable {

    public ClipRectState state;

    public final void setClipBounds(float left, float top, float right, float bottom) {
        RectF bounds = state.bounds;
        // Invalidates only when an edge actually changes, so setting the same bounds again causes
        // no redraw.
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (state.bounds.isEmpty()) {
            super.drawShape(canvas);
        } else {
            // Leaves the clip bounds undrawn.
            canvas.save();
            canvas.clipOutRect(state.bounds);
            super.drawShape(canvas);
            // restore drops the clip-out so that anything drawn on this canvas afterwards is not
            // affected by it.
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        state = new ClipRectState(state);
        return this;
    }

    public ClipRectDrawable(DrawableState state) {
        super(state);
        this.state = new ClipRectState(state);
    }

    public static final int NO_FLAGS = 0;
}
