package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/** A bar filled from the left up to progress (0..1) of its width. */
public final class ProgressDrawable extends PaintedDrawable {
    public float progress;

    public ProgressDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b.left, b.top, b.left + b.width() * progress, b.bottom, paint);
    }
}
