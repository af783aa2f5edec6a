/*
 * Turns touch events into map zoom in two modes: the usual multi-pointer scale, and a mode used
 * while pinching is set that measures span vertically from focus. updateZoom runs on each event.
 * It computes span and scaleFactor and decides whether a scale may start, based on settings, speed
 * and rotation checks. While a scale is in progress, it zooms the camera through the
 * ScaleListener's MapGestureController. finishZoom re-enables the shove or rotate detector and
 * then either carries the zoom on as a fling or reports the camera idle.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Iterator;
import org.maplibre.android.maps.Transform;

public final class PinchZoomHandler extends PointerGesture {
    /**
     * These are the touch types returned by getTouchTypes. updateZoom asks canExecute for 15 while
     * pinching and 1 otherwise.
     */
    public static final HashSet TOUCH_TYPES = new HashSet();
    public PointF focus;
    public final GestureDetector detector;
    public float lastSpan;
    public boolean pinching;
    public float scaleFactor;
    public float span;
    public float spanDelta;
    public float startSpan;
    public boolean zoomingIn;
    public float minSpanDelta;
    public float sumDx;
    public float sumDy;

    // Static init to add our touch types
    static {
        TOUCH_TYPES.add(1);
        TOUCH_TYPES.add(15);
    }

    public PinchZoomHandler(Context context, GestureDetectors composition) {
        super(context, composition);
        GestureCallbacks listener = new GestureCallbacks(2, this);
        this.detector = new GestureDetector(context, listener);
    }

    @Override
    public final int getState() {
        return (inProgress && !pinching) ? 2 : 1;
    }

    @Override
    public final boolean canStart() {
        // Besides the base rule, a start is allowed whenever pinching is off and fewer than two
        // pointers are down.
        return super.canStart() || (!pinching && pointerIds.size() < 2);
    }

    @Override
    public final HashSet getTouchTypes() {
        return TOUCH_TYPES;
    }

    @Override
    public final void finishZoom() {
        super.finishZoom();
        ScaleListener handler = (ScaleListener) this.listener;
        MapGestureController config = handler.controller;
        // Re-enables the detector the start step may have turned off: shove for a one-pointer
        // quick zoom, rotate otherwise.
        if (handler.quickZoom) {
            GestureDetectors detectors = config.detectors;
            ShoveGesture tilt = (ShoveGesture) detectors.shove;
            tilt.enabled = true;
        } else {
            GestureDetectors detectors = config.detectors;
            RotateGesture rotate = (RotateGesture) detectors.rotate;
            rotate.enabled = true;
        }
        Iterator iterator = config.scaleListeners.iterator();
        if (iterator.hasNext()) {
            throw IteratorChecks.unexpected(iterator);
        }

        float absX = Math.abs(this.velocityX);
        float absY = Math.abs(this.velocityY);
        float v = absX + absY;

        // A fling needs fling zoom enabled, a summed speed of at least minFlingVelocity, and a
        // last span change that is large enough relative to that speed.
        if (config.settings.flingZoomEnabled && !(v < handler.minFlingVelocity) && !(handler.spanSinceLast / v < handler.minFlingSpanRatio)) {
            // Zoom change carried on by the fling, capped at 2.5
            double velocity = Math.max(0.0, Math.min(2.5, (double) v * 2.5 * 0.0001));

            // The 2.5 cap applies from a summed speed of 10000; a speed of 4000 gives 1.0.
            // zoomingIn, set when scaleFactor fell below 1, makes the change negative.
            if (this.zoomingIn) {
                velocity = -velocity;
            }

            double currentZoom = config.transform.getZoom();
            PointF focalPoint = handler.focalPointFor(this);

            // ln(e^-2 + |velocity|) + 2 is 0 for no velocity and about 2.97 at the 2.5 cap, so the
            // animation lasts from 0 up to about 445 ms.
            double deceleration = Math.log(1.0 / Math.pow(2.718281828459045, 2.0) + Math.abs(velocity)) + 2.0;
            long durationMs = (long) (deceleration * 150.0);
            config.scaleAnimator = config.createScaleAnimator(currentZoom, velocity, focalPoint, durationMs);
            config.scheduleAnimator(config.scaleAnimator);
        } else {
            config.dispatchCameraIdle();
        }
        // pinching is cleared on every finish, whether or not a fling ran.
        this.pinching = false;
    }

    @Override
    public final void reset() {
        // scaleFactor returns to 1 so that no scale change carries over. A zero startSpan makes
        // the next updateZoom take a new baseline.
        this.startSpan = 0.0f;
        this.spanDelta = 0.0f;
        this.span = 0.0f;
        this.lastSpan = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (this.pinching) {
            // Action 5 (another pointer down) or 3 (cancel) interrupts a running gesture, or only
            // leaves pinching mode when no gesture runs. Action 1 (last pointer up) also leaves
            // that mode if nothing is in progress.
            if (action == 5 || action == 3) {
                if (this.inProgress) {
                    if (this.inProgress) {
                        interrupted = true;
                    }
                } else {
                    this.pinching = false;
                }
            } else if (!this.inProgress && action == 1) {
                this.pinching = false;
            }
        }

        boolean handled = super.onTouchEvent(event);
        // |= is used instead of || so that the GestureDetector sees every event, even when the
        // base handling already returned true.
        handled |= this.detector.onTouchEvent(event);
        return handled;
    }

    @Override
    public final boolean updateZoom() {
        // A second pointer during a pinching gesture ends it at once.
        if (this.inProgress && this.pinching && pointerIds.size() > 1) {
            this.finishZoom();
            return false;
        }

        PointF currentSpan;
        if (this.pinching) {
            currentSpan = this.focus;
        } else {
            currentSpan = this.focalPoint;
        }

        // Sums each pointer's distance from the focal point, then doubles the sums. Two pointers
        // at x 100 and 300 around a focal x of 200 give sumDx 400.
        this.sumDx = 0.0f;
        this.sumDy = 0.0f;

        for (int i = 0; i < pointerIds.size(); ++i) {
            this.sumDx += Math.abs(this.currentEvent.getX(i) - currentSpan.x);
            this.sumDy += Math.abs(this.currentEvent.getY(i) - currentSpan.y);
        }

        this.sumDx *= 2;
        this.sumDy *= 2;

        // Pinching mode measures only vertical spread; otherwise span is the diagonal of both
        // sums.
        if (this.pinching) {
            this.span = this.sumDy;
        } else {
            this.span = (float) Math.hypot(this.sumDx, this.sumDy);
        }

        // The first event after reset takes its span as the baseline for spanDelta.
        if (this.startSpan == 0.0f) {
            this.startSpan = this.span;
        }

        this.spanDelta = Math.abs(this.startSpan - this.span);

        float factor;
        if (this.pinching) {
            boolean zoomingOut = currentEvent.getY() < focus.y && span < lastSpan;
            boolean zoomingIn = currentEvent.getY() > focus.y && span > lastSpan;
            // In pinching mode the factor moves by half the relative span change. A span of 220
            // after 200 gives a ratio of 0.05, so the factor is 1.05 when the pointer is above
            // focus with a shrinking span or below it with a growing span, and 0.95 otherwise.
            float ratio = Math.abs(1.0f - this.span / this.lastSpan) * 0.5f;

            if (this.lastSpan <= 0.0f) {
                factor = 1.0f;
            } else if (zoomingOut || zoomingIn) {
                factor = 1.0f + ratio;
            } else {
                factor = 1.0f - ratio;
            }
        } else {
            // In multi-pointer mode the factor is the plain span ratio, or 1 when there is no
            // previous span.
            factor = this.lastSpan > 0.0f ? this.span / this.lastSpan : 1.0f;
        }

        this.scaleFactor = factor;
        // zoomingIn is true exactly when the factor is below 1; finishZoom uses it for the fling's
        // sign.
        this.zoomingIn = factor < 1.0f;

        boolean consumed = false;

        if (this.inProgress && this.span > 0.0f) {
            ScaleListener handler = (ScaleListener) this.listener;
            MapGestureController config = handler.controller;
            CameraEvents cameraChangeHandler = config.cameraEvents;
            Transform cameraController = config.transform;
            GestureSettings uiController = config.settings;
            cameraChangeHandler.moveStarted(1);
            PointF focalPoint = handler.focalPointFor(this);

            if (handler.quickZoom) {
                // Quick zoom maps the vertical distance from quickZoomFocus to zoom, where a full
                // screen height is 4 levels. So 540 px on a 2160 px screen is 1 level, subtracted
                // above the focus and added below it, and the sum is then scaled by zoomRate.
                double deltaS = Math.abs(this.currentEvent.getY() - config.quickZoomFocus.y);
                boolean zoomOut = this.currentEvent.getY() < config.quickZoomFocus.y;
                double zoomAddition = (deltaS - 0.0) / (handler.screenHeight - 0.0) * 4.0 + 0.0;
                double startZoom = handler.startZoom;
                cameraController.setZoom((zoomOut ? startZoom - zoomAddition : startZoom + zoomAddition) * uiController.zoomRate, focalPoint);
            } else {
                // Each factor of π/2 in scale is 0.65 zoom levels; a factor of 1 gives no change.
                double zoomDelta = Math.log(this.scaleFactor) / Math.log(1.5707963267948966) * 0.65f;
                cameraController.zoomBy(zoomDelta * uiController.zoomRate, focalPoint);
            }

            Iterator iterator = config.scaleListeners.iterator();
            if (iterator.hasNext()) {
                throw IteratorChecks.unexpected(iterator);
            }

            // spanSinceLast feeds the fling check in finishZoom.
            handler.spanSinceLast = Math.abs(this.span - this.lastSpan);
            consumed = true;
        } else if (this.canExecute(this.pinching ? 15 : 1) && this.spanDelta >= this.minSpanDelta) {
            ScaleListener handler = (ScaleListener) this.listener;
            MapGestureController config = handler.controller;
            Transform cameraController = config.transform;
            GestureSettings uiController = config.settings;

            // One pointer down makes this a quick zoom. The flag then picks the zoom formula and
            // which detector finishZoom re-enables.
            handler.quickZoom = (pointerIds.size() == 1);

            scaleStart:
            if (uiController.zoomEnabled) {
                if (handler.quickZoom) {
                    // Quick zoom needs its own setting. It turns off shove and interrupts a shove
                    // that is already running.
                    if (!uiController.quickZoomEnabled) {
                        break scaleStart;
                    }
                    ShoveGesture tilt = (ShoveGesture) config.detectors.shove;
                    tilt.enabled = false;
                    if (tilt.inProgress) {
                        tilt.interrupted = true;
                    }
                } else {
                    float previousSpan = this.lastSpan;
                    if (!(previousSpan > 0.0f)) {
                        break scaleStart;
                    }
                    float currentSpanValue = this.span;
                    double now = this.currentEvent.getEventTime();
                    double before = this.previousEvent.getEventTime();
                    if (now == before) {
                        break scaleStart;
                    }
                    // Span speed is in pixels per millisecond of event time: 30 px over 10 ms is
                    // 3. Equal timestamps are rejected before this point, which avoids dividing by
                    // zero.
                    double velocity = Math.abs(currentSpanValue - previousSpan) / (now - before);
                    if (velocity < handler.minScaleSpeed) {
                        // Slow velocity
                        break scaleStart;
                    }
                    RotateGesture rotate = (RotateGesture) config.detectors.rotate;
                    if (!rotate.inProgress) {
                        // Once rotation has turned more than 0.4 without being in progress, a
                        // scale needs at least minScaleSpeedWhileRotating.
                        if (Math.abs(rotate.rotationSinceStart) > 0.4 && velocity < handler.minScaleSpeedWhileRotating) {
                            break scaleStart;
                        }
                        if (uiController.disableRotateWhenScaling) {
                            RotateGesture rotateDetector = (RotateGesture) config.detectors.rotate;
                            rotateDetector.enabled = false;
                            if (rotateDetector.inProgress) {
                                rotateDetector.interrupted = true;
                            }
                        }
                    }
                }

                // Screen height and start zoom are saved here for the quick zoom formula used
                // during the gesture.
                handler.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                handler.startZoom = cameraController.getZoom();
                // Running camera transitions are cancelled so that the gesture zooms from the
                // current camera.
                if (config.isAnimating()) {
                    cameraController.cancelTransitions();
                }

                Iterator iterator = config.scaleListeners.iterator();
                if (iterator.hasNext()) {
                    throw IteratorChecks.unexpected(iterator);
                }

                handler.spanSinceLast = Math.abs(this.span - this.lastSpan);
                consumed = true;
            }

            if (consumed) {
                // gestureStarted runs only when a start has passed every check above.
                this.gestureStarted();
            }
        }

        // lastSpan is updated on every call, including when nothing was consumed, so each factor
        // compares consecutive events.
        this.lastSpan = this.span;
        return consumed;
    }
}
