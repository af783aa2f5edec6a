package unnamed;

import org.maplibre.android.maps.MapView;

/** Told when the map camera is about to move (the map view's camera-will-change event). */
public interface CameraChangeListener extends MapView.OnCameraWillChangeListener {
    void onCameraMoveStarted(boolean animated);

    @Override
    default void onCameraWillChange(boolean animated) {
        onCameraMoveStarted(animated);
    }
}
