/*
 * Waits for the first layout of the view it is attached to, then sets up camera bounds handling
 * for the journey map once. It builds a CameraBoundsAdjuster from the map, the bounds, the current
 * city's zoom level and the given zoom. It registers the adjuster for both camera-will-change and
 * camera-did-change events, hands it to the owning fragment and asks the fragment to fit the
 * camera.
 */
package unnamed;

import org.maplibre.android.maps.MapLibreMap;

import android.view.View;

import io.github.dorlaria.rouelibre.ui.map.DescribedMapView;

public final class MapLayoutListener implements View.OnLayoutChangeListener {

    public final DescribedMapView mapView;
    public final MapLibreMap map;
    public final GeoBounds mapController;
    public final CurrentCityInfo mapWrapper;
    public final double zoom;
    public final JourneyFragment owner;

    public MapLayoutListener(JourneyFragment owner, DescribedMapView mapView, MapLibreMap map, GeoBounds mapController, CurrentCityInfo mapWrapper, double zoom) {
        this.owner = owner;
        this.mapView = mapView;
        this.map = map;
        this.mapController = mapController;
        this.mapWrapper = mapWrapper;
        this.zoom = zoom;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so that later layout passes don't build and register a second adjuster.
        view.removeOnLayoutChangeListener(this);

        CameraBoundsAdjuster adjuster = new CameraBoundsAdjuster(mapView, map, mapController, mapWrapper.settings.zoomLevel, zoom);
        adjuster.updateBounds();
        mapView.addOnCameraWillChangeListener(adjuster);
        mapView.addOnCameraDidChangeListener(adjuster);

        owner.cameraAdjuster = adjuster;
        owner.fitCamera(false);
    }
}
