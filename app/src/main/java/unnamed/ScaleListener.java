package unnamed;

import android.graphics.PointF;

/**
 * Turns scale gestures into camera zoom. Speeds are in px/ms, minFlingVelocity in px/s.
 */
public final class ScaleListener {
    public final MapGestureController controller;
    public boolean quickZoom;
    public float spanSinceLast;
    public float minFlingVelocity;
    public float minFlingSpanRatio;
    public double minScaleSpeed;
    public double minScaleSpeedWhileRotating;
    public double screenHeight;
    public double startZoom;

    public ScaleListener(MapGestureController controller, float minFlingVelocity, float minFlingSpanRatio, double minScaleSpeed, double minScaleSpeedWhileRotating) {
        this.controller = controller;
        this.minFlingVelocity = minFlingVelocity;
        this.minFlingSpanRatio = minFlingSpanRatio;
        this.minScaleSpeed = minScaleSpeed;
        this.minScaleSpeedWhileRotating = minScaleSpeedWhileRotating;
    }

    /** The point to zoom around: the quick-zoom press point, or the gesture's focal point. */
    public PointF focalPointFor(PinchZoomHandler detector) {
        return quickZoom ? controller.quickZoomFocus : detector.focalPoint;
    }
}
