/*
 * Turns two-finger moves into a vertical drag amount and starts the gesture once it is allowed,
 * reporting whether it is in progress.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

/** Two-finger vertical drag that tilts the map; deltaY is the drag (px) since the last move. */
public final class ShoveGesture extends PointerGesture {
    private static final HashSet TOUCH_TYPES = new HashSet();

    static {
        TOUCH_TYPES.add(3);
    }

    public float deltaY;

    public ShoveGesture(Context context, GestureDetectors detectors) {
        super(context, detectors);
    }

    @Override
    public HashSet getTouchTypes() {
        return TOUCH_TYPES;
    }

    @Override
    public boolean updateZoom() {
        // Both the current and the previous event need two pointers, or no delta can be formed.
        if (currentEvent.getPointerCount() < 2 || previousEvent.getPointerCount() < 2) {
            return false;
        }
        // Mean change of the two fingers' Y: fingers going from 100 and 120 to 110 and 140 give
        // (110+140−100−120)/2 = 15.
        deltaY = (currentEvent.getY(0) + currentEvent.getY(1) - previousEvent.getY(0) - previousEvent.getY(1)) / 2.0f;
        if (!inProgress && canExecute(3)) {
            gestureStarted();
        }
        return inProgress;
    }
}
