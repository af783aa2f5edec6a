/*
 * Keeps copies of each leg's duration and riding flag from setLegs, which also sets a spoken
 * description. onDraw splits the padded width by each leg's share of the summed non-negative
 * durations and draws one line per leg, with a dot at the start and after every leg.
 */
package io.github.dorlaria.rouelibre.ui.journey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the shape of a journey as a horizontal line: each leg takes a share of the width equal to
 * its share of the total duration, walking legs dashed and riding legs solid, with a dot at each
 * change.
 */
public final class JourneyShapeView extends View {
    private final Paint walkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ridePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long[] durations = new long[0];
    private boolean[] riding = new boolean[0];

    public JourneyShapeView(Context context) {
        this(context, null);
    }

    public JourneyShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        walkPaint.setStyle(Paint.Style.STROKE);
        walkPaint.setStrokeWidth(3f * density);
        walkPaint.setColor(0xFF546E7A);
        walkPaint.setPathEffect(new DashPathEffect(new float[]{4f * density, 4f * density}, 0f));
        ridePaint.setStyle(Paint.Style.STROKE);
        ridePaint.setStrokeWidth(5f * density);
        ridePaint.setStrokeCap(Paint.Cap.ROUND);
        ridePaint.setColor(0xFF2E7D32);
        dotPaint.setColor(0xFF263238);
    }

    /** Sets the legs: their durations (any unit) and whether each one is ridden. */
    public void setLegs(long[] durations, boolean[] riding) {
        // Mismatched lengths are rejected before any field changes, so the view keeps its previous
        // legs.
        if (durations.length != riding.length) {
            throw new IllegalArgumentException("one riding flag per leg");
        }
        // Copies, so later changes to the caller's arrays do not alter what is drawn.
        this.durations = durations.clone();
        this.riding = riding.clone();
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < durations.length; i++) {
            if (i > 0) {
                description.append(", ");
            }
            // Durations are read as seconds and rounded up to whole minutes: 61 gives (61 + 59) /
            // 60 = 2, and 0 gives 0.
            description.append(riding[i] ? "ride " : "walk ").append((durations[i] + 59) / 60).append(" min");
        }
        setContentDescription(description.toString());
        invalidate();
    }

    public int getLegCount() {
        return durations.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long total = 0;
        for (long d : durations) {
            // Negative durations count as zero, so their legs draw with no length.
            total += Math.max(0, d);
        }
        // No legs, or only zero and negative ones, draw nothing, which also avoids dividing by a
        // zero total.
        if (total <= 0) {
            return;
        }
        float radius = 4f * getResources().getDisplayMetrics().density;
        // Inset by the dot radius so the first and last dots are not clipped.
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left;
        canvas.drawCircle(x, y, radius, dotPaint);
        for (int i = 0; i < durations.length; i++) {
            // Example: durations 300 and 900 over a width of 400 end the first leg at left + 100
            // and the second at left + 400.
            float end = x + width * Math.max(0, durations[i]) / (float) total;
            canvas.drawLine(x, y, end, y, riding[i] ? ridePaint : walkPaint);
            x = end;
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }
}
