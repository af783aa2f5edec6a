package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A multi-pointer gesture: tracks the pointers down, their focal point and velocity, and feeds
 * each move to updateZoom while the gesture is possible. A started gesture is in progress until
 * its pointers lift, it is cancelled, or it is interrupted.
 */
public abstract class PointerGesture {
    public final Context context;
    public final GestureDetectors detectors;
    public Object listener;
    public boolean enabled = true;
    public boolean inProgress;
    public boolean interrupted;
    public final List<Integer> pointerIds = new ArrayList<>();
    public PointF focalPoint = new PointF();
    public MotionEvent currentEvent;
    public MotionEvent previousEvent;
    public float velocityX;
    public float velocityY;
    private VelocityTracker velocityTracker;

    public PointerGesture(Context context, GestureDetectors detectors) {
        this.context = context;
        this.detectors = detectors;
    }

    /** The touch types (1: two-finger scale, 15: quick scale, ...) this gesture handles. */
    public abstract HashSet getTouchTypes();

    /** Handles one move; true if it was consumed. */
    public abstract boolean updateZoom();

    /** 2 while the gesture is running as a progressive gesture, else 1. */
    public int getState() {
        return inProgress ? 2 : 1;
    }

    /** True when the current pointers must not start the gesture (it is off or interrupted). */
    public boolean canStart() {
        return !enabled || interrupted;
    }

    /** Whether this gesture may run for the given touch type now. */
    public boolean canExecute(int touchType) {
        return enabled && !canStart() && getTouchTypes().contains(touchType);
    }

    public void gestureStarted() {
        inProgress = true;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /** Ends the running gesture and records the velocity it ended with (px/s). */
    public void finishZoom() {
        inProgress = false;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        reset();
    }

    /** Clears what one run of the gesture measured. */
    public void reset() {
        velocityX = 0.0f;
        velocityY = 0.0f;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = currentEvent;
        currentEvent = MotionEvent.obtain(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIds.add(event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                if (inProgress && (action == MotionEvent.ACTION_UP || pointerIds.isEmpty())) {
                    finishZoom();
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                pointerIds.clear();
                if (inProgress) {
                    finishZoom();
                }
                return false;
            default:
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        if (interrupted) {
            interrupted = false;
            if (inProgress) {
                finishZoom();
            }
            return false;
        }
        float sumX = 0.0f;
        float sumY = 0.0f;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        focalPoint = new PointF(sumX / count, sumY / count);
        if (action == MotionEvent.ACTION_MOVE && previousEvent != null) {
            return updateZoom();
        }
        return false;
    }
}
