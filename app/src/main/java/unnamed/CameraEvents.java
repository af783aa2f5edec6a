package unnamed;

import java.util.ArrayList;

/** Tells listeners when a gesture starts moving the camera and when the camera is idle again. */
public final class CameraEvents {
    public final ArrayList<Listener> listeners = new ArrayList<>();
    private boolean moving;

    /** reason: 1 for a gesture. Told once per movement. */
    public void moveStarted(int reason) {
        if (moving) {
            return;
        }
        moving = true;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onMoveStarted(reason);
        }
    }

    public void idle() {
        moving = false;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onIdle();
        }
    }

    /** Hears camera movement. */
    public interface Listener {
        void onMoveStarted(int reason);

        void onIdle();
    }
}
