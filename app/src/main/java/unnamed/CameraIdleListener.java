package unnamed;

import org.maplibre.android.maps.MapView;

/** Told when the map camera has come to rest (the map view's camera-did-change event). */
public interface CameraIdleListener extends MapView.OnCameraDidChangeListener {
    void onCameraIdle();

    @Override
    default void onCameraDidChange(boolean animated) {
        onCameraIdle();
    }
}
