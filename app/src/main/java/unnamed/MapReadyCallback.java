/*
 * Casts the fragment according to kind. Kind 0 must therefore come with a JourneyFragment and any
 * other kind with a StationMapFragment, or a ClassCastException follows.
 */
package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;

import io.github.dorlaria.rouelibre.ui.map.DescribedMapView;

/**
 * Sets up a map once it is ready: kind 0 the journey map (camera on the journey, limits from the
 * city, then the journey style), any other kind the station map.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final int kind;
    public final BaseFragment fragment;

    public MapReadyCallback(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(MapLibreMap map) {
        if (kind == 0) {
            JourneyFragment journey = (JourneyFragment) fragment;
            SettingsBinding binding = journey.binding;
            // A null binding means the view is gone. The map is then neither stored nor set up.
            if (binding == null) {
                return;
            }
            journey.map = map;
            JourneyEndpoint origin = journey.origin;
            if (origin != null) {
                // Centres on the origin at zoom 14 with zero tilt and bearing. Without an origin
                // the camera is left as it is.
                map.moveCamera(m -> new CameraPosition(new LatLng(origin.position.latitude, origin.position.longitude), 14.0, 0.0, 0.0));
            }
            CurrentCityInfo city = journey.cityInfo;
            DescribedMapView mapView = binding.mapView;
            // The layout listener is added only for a city whose bounds exist and are valid.
            // city.settings.maxZoom is passed to it along with the bounds.
            if (city != null && city.bounds != null && city.bounds.isValid()) {
                mapView.addOnLayoutChangeListener(new MapLayoutListener(journey, mapView, map, city.bounds, city, city.settings.maxZoom));
            }
            // The style is set last, and MapStyleSetup kind 0's setUpMap runs once the style has
            // loaded.
            map.setStyle(new Style.Builder().fromJson(MapStyleUtils.BASE_STYLE), new MapStyleSetup(0, journey)::setUpMap);
        } else {
            StationMapFragment stations = (StationMapFragment) fragment;
            stations.onMapReady(map);
        }
    }
}
