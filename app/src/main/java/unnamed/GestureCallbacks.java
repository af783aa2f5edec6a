package unnamed;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Simple-gesture callbacks picked by kind. Kind 2 serves a PinchZoomHandler: a double tap held
 * down starts a one-finger quick zoom around the tap.
 */
public final class GestureCallbacks extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object owner;

    public GestureCallbacks(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        if (kind != 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PinchZoomHandler handler = (PinchZoomHandler) owner;
            handler.focus = new PointF(event.getX(), event.getY());
            handler.pinching = true;
        }
        return true;
    }
}
