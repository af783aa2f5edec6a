/*
 * Draws a bike, two wheels and a frame, in strokes of one paint, and turns the wheel spokes with
 * an endless linear animator from 0 to 360 degrees whose every frame invalidates the view.
 * updateAnimation starts the animator only while the view is attached and shown, and cancels it
 * otherwise; attaching and visibility changes call it, and detaching cancels directly.
 */
package io.github.dorlaria.rouelibre.ui.journey;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shown while a journey is being computed: two bike wheels whose spokes turn. The wheels turn once
 * every {@link #stability} milliseconds while the view is visible and attached.
 */
public final class ComputingBikeView extends View {
    /** Milliseconds for one turn of the wheels. */
    public static int stability = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);

    public ComputingBikeView(Context context) {
        this(context, null);
    }

    public ComputingBikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Three density-independent pixels converted to pixels for this screen.
        paint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2E7D32);
        // The static duration is read here, when each view is built, so changing the field later
        // leaves existing views at their old speed.
        animator.setDuration(stability);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            // Without this check, each repeated visibility callback would restart a running
            // animation from 0 degrees and make the wheels jump.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each wheel fits a quarter of the width or half the height, minus the stroke width;
        // example: width 200, height 60, stroke 6 gives min(50, 30) - 6 = 24.
        float radius = Math.min(width / 4f, height / 2f) - paint.getStrokeWidth();
        if (radius <= 0f) {
            return;
        }
        float cy = getPaddingTop() + height / 2f;
        float leftX = getPaddingLeft() + width / 4f;
        float rightX = getPaddingLeft() + 3f * width / 4f;
        // A cancelled or never started animator leaves the spokes at their resting angle of 0.
        float angle = animator.isStarted() ? (Float) animator.getAnimatedValue() : 0f;
        drawWheel(canvas, leftX, cy, radius, angle);
        drawWheel(canvas, rightX, cy, radius, angle);
        // Frame: from the rear hub up to the saddle point, across, and down to the front hub.
        canvas.drawLine(leftX, cy, (leftX + rightX) / 2f, cy - radius, paint);
        canvas.drawLine((leftX + rightX) / 2f, cy - radius, rightX, cy, paint);
    }

    private void drawWheel(Canvas canvas, float cx, float cy, float radius, float angle) {
        canvas.drawCircle(cx, cy, radius, paint);
        // Three full diameters 60 degrees apart give six evenly spaced spoke ends per wheel.
        for (int spoke = 0; spoke < 3; spoke++) {
            double a = Math.toRadians(angle + spoke * 60.0);
            float dx = (float) (Math.cos(a) * radius);
            float dy = (float) (Math.sin(a) * radius);
            canvas.drawLine(cx - dx, cy - dy, cx + dx, cy + dy, paint);
        }
    }
}
