/*
 * Tracks how far a two-finger touch has turned. Each update measures the angle of the line between
 * the first two pointers, keeps the first angle seen as the reference, and publishes the
 * difference in rotationSinceStart. The gesture is reported as started once it is not yet in
 * progress and canExecute(2) agrees. reset clears the reference so the next touch measures from
 * its own start.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

/** Two-finger rotation: rotationSinceStart is the angle turned (degrees) since the gesture began. */
public final class RotateGesture extends PointerGesture {
    private static final HashSet TOUCH_TYPES = new HashSet();

    static {
        TOUCH_TYPES.add(2);
    }

    public float rotationSinceStart;
    /**
     * NaN marks that no reference angle has been taken yet for the current touch.
     */
    private float startAngle = Float.NaN;

    public RotateGesture(Context context, GestureDetectors detectors) {
        super(context, detectors);
    }

    @Override
    public HashSet getTouchTypes() {
        return TOUCH_TYPES;
    }

    @Override
    public boolean updateZoom() {
        // With fewer than two pointers there is no line to measure, so nothing is updated.
        if (currentEvent.getPointerCount() < 2) {
            return false;
        }
        // The angle of the line from pointer 0 to pointer 1, in degrees between -180 and 180.
        float angle = (float) Math.toDegrees(Math.atan2(currentEvent.getY(1) - currentEvent.getY(0), currentEvent.getX(1) - currentEvent.getX(0)));
        if (Float.isNaN(startAngle)) {
            startAngle = angle;
        }
        // For example, a start angle of 30 and a current angle of 75 give a rotation of 45.
        rotationSinceStart = angle - startAngle;
        if (!inProgress && canExecute(2)) {
            gestureStarted();
        }
        return inProgress;
    }

    @Override
    public void reset() {
        super.reset();
        // Without clearing the reference, the next gesture would be measured against the previous
        // gesture's start angle.
        startAngle = Float.NaN;
        rotationSinceStart = 0.0f;
    }
}
