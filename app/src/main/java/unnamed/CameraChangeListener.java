package unnamed;

/** Told when the map camera is about to move. */
public interface CameraChangeListener {
    void onCameraMoveStarted(boolean animated);
}
