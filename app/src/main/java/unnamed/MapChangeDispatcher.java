package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.maps.MapView;

/**
 * Hands the map view's camera events to the app's listeners: a camera about to change goes to
 * cameraWillChangeListeners, a finished change to cameraDidChangeListeners.
 */
public final class MapChangeDispatcher implements MapView.OnCameraWillChangeListener, MapView.OnCameraDidChangeListener {
    public final List<CameraChangeListener> cameraWillChangeListeners = new ArrayList<>();
    public final List<CameraIdleListener> cameraDidChangeListeners = new ArrayList<>();

    public MapChangeDispatcher(MapView mapView) {
        mapView.addOnCameraWillChangeListener(this);
        mapView.addOnCameraDidChangeListener(this);
    }

    @Override
    public void onCameraWillChange(boolean animated) {
        for (CameraChangeListener listener : new ArrayList<>(cameraWillChangeListeners)) {
            listener.onCameraMoveStarted(animated);
        }
    }

    @Override
    public void onCameraDidChange(boolean animated) {
        for (CameraIdleListener listener : new ArrayList<>(cameraDidChangeListeners)) {
            listener.onCameraIdle();
        }
    }
}
