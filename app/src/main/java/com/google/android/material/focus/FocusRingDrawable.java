package com.google.android.material.focus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import unnamed.PaintedDrawable;

/**
 * A rounded ring drawn around a focused view. m is the ring's opacity, 0 (hidden) to 1 (fully
 * shown); it is animated through FocusRingAlphaProperty.
 */
public class FocusRingDrawable extends PaintedDrawable {
    public float m;
    private final RectF ring = new RectF();
    private final float cornerRadius;

    public FocusRingDrawable(int color, float strokeWidth, float cornerRadius) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (m <= 0.0f) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2.0f;
        ring.set(getBounds());
        ring.inset(inset, inset);
        int baseAlpha = paint.getAlpha();
        paint.setAlpha(Math.round(baseAlpha * Math.min(1.0f, m)));
        canvas.drawRoundRect(ring, cornerRadius, cornerRadius, paint);
        paint.setAlpha(baseAlpha);
    }
}
