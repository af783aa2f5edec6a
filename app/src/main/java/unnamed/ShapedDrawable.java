package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/** Fills its bounds with the shape and color of its state. */
public abstract class ShapedDrawable extends PaintedDrawable {
    public final DrawableState drawableState;
    private final Path path = new Path();

    public ShapedDrawable(DrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas);
    }

    /** Fills the shape outline within the bounds. */
    public void drawShape(Canvas canvas) {
        path.rewind();
        ShapeAppearancePathProvider.getInstance().calculatePath(drawableState.shape, 1.0f, new RectF(getBounds()), path);
        paint.setColor(drawableState.fillColor);
        canvas.drawPath(path, paint);
    }
}
