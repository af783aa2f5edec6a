/*
 * Finishes gestures with animated zooms on the map's Transform. createScaleAnimator builds a
 * decelerating zoom animation, and scheduleAnimator posts its start to the main looper. Each
 * finished animation cancels leftover transitions and reports the camera idle through
 * CameraEvents. isAnimating only reports on the animator stored in scaleAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;

import org.maplibre.android.maps.Transform;

import java.util.ArrayList;

/** Applies the map's gestures to its camera, and runs the animations that finish them. */
public final class MapGestureController {
    public final Transform transform;
    public final GestureSettings settings;
    public final GestureDetectors detectors;
    public final CameraEvents cameraEvents;
    public final ArrayList scaleListeners = new ArrayList();
    public PointF quickZoomFocus = new PointF();
    public Animator scaleAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MapGestureController(Transform transform, GestureSettings settings, GestureDetectors detectors, CameraEvents cameraEvents) {
        this.transform = transform;
        this.settings = settings;
        this.detectors = detectors;
        this.cameraEvents = cameraEvents;
    }

    public boolean isAnimating() {
        // isStarted stays true from start, including any start delay, until the animation ends or
        // is cancelled.
        return scaleAnimator != null && scaleAnimator.isStarted();
    }

    /** Zooms from zoom by zoomAddition around focalPoint over durationMs, slowing down. */
    public Animator createScaleAnimator(double zoom, double zoomAddition, PointF focalPoint, long durationMs) {
        // ValueAnimator works in floats, so the zoom is narrowed. For example, zoom 12.0 with
        // addition 1.0 runs from 12.0 to 13.0.
        ValueAnimator animator = ValueAnimator.ofFloat((float) zoom, (float) (zoom + zoomAddition));
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame sets the absolute zoom about the same focal point rather than adding a step.
        animator.addUpdateListener(animation -> transform.setZoom((Float) animation.getAnimatedValue(), focalPoint));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Transitions are cancelled before the idle report, so the listeners hear idle
                // only after the camera has stopped.
                transform.cancelTransitions();
                dispatchCameraIdle();
            }
        });
        return animator;
    }

    /** Starts the animator on the next main-thread turn, once the gesture's events are done. */
    public void scheduleAnimator(Animator animator) {
        // Posting puts the start behind the events now being handled on the main thread.
        handler.post(animator::start);
    }

    public void dispatchCameraIdle() {
        cameraEvents.idle();
    }
}
