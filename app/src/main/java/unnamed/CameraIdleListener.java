package unnamed;

/** Told when the map camera has come to rest. */
public interface CameraIdleListener {
    void onCameraIdle();
}
