package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/** Fills its bounds with the shape and color of its state. */
public abstract class ShapedDrawable extends Drawable {
    public final DrawableState drawableState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
