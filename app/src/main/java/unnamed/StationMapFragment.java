package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.ui.map.DescribedMapView;

import org.maplibre.android.MapLibre;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

/**
 * The station map: every station as a disc coloured by its availability (clustered when zoomed
 * out), the user's position, and the camera following it. With the argument "picking-mode" the
 * user picks a point instead: a tap places the pin, the button sends it back as the fragment
 * result "point-picked-on-map" (point-label, point-latitude, point-longitude) and closes the map.
 */
public final class StationMapFragment extends BaseFragment {
    public DescribedMapView mapView;
    public MapLibreMap map;
    /** Set once the style and the station layers exist. */
    public boolean styleLoaded;
    public GeoJsonSource stationsSource;
    public GeoJsonSource pickedSource;
    /** Animates the user-position layers between fixes. */
    public MultiStateHolder pendingAnimation;
    /** The last position fix, drawn by pendingAnimation. */
    public LocationFix mapState;
    /** Where to move the camera once the style has loaded (then cleared). */
    public LatLng pendingCenter;
    /** The stations last received. */
    public List<Station> stations = new ArrayList<>();
    /** The point picked in picking mode, or null. */
    public LatLng pickedPoint;
    public boolean pickingMode;
    /** The camera follows the user's position until the user picks a point. */
    public boolean followPosition = true;
    public String cityId;
    public MaterialButton confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.arguments;
        pickingMode = args != null && args.getBoolean("picking-mode");
        if (savedInstanceState != null && savedInstanceState.containsKey("picked-latitude")) {
            pickedPoint = new LatLng(savedInstanceState.getDouble("picked-latitude"), savedInstanceState.getDouble("picked-longitude"));
            followPosition = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = requireContext();
        MapLibre.getInstance(context);
        FrameLayout root = new FrameLayout(context);
        mapView = new DescribedMapView(context);
        root.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (pickingMode) {
            confirmButton = new MaterialButton(context);
            confirmButton.setText(R.string.use_this_point);
            confirmButton.setEnabled(pickedPoint != null);
            confirmButton.setOnClickListener(v -> sendPickedPoint());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            int margin = (int) (24 * context.getResources().getDisplayMetrics().density);
            params.bottomMargin = margin;
            root.addView(confirmButton, params);
        }
        if (!pickingMode) {
            // The settings action of the main screen.
            MaterialButton settingsButton = new MaterialButton(context);
            settingsButton.setId(R.id.stations_settings_button);
            settingsButton.setText(R.string.settings_title);
            settingsButton.setOnClickListener(v -> ((io.github.dorlaria.rouelibre.ui.MainActivity) requireActivity()).showFragment(new SettingsFragment()));
            root.addView(settingsButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new MapReadyCallback(1, this));
        MapPositionFollowerKt.followPosition(this);
        ActivityCoroutineKt.followSelectedCity(this);
        Builders.launch(CoroutineScopes.getLifecycleScope(getViewLifecycleOwner()), null, new StationStateTask(this, null, 2), 3);
    }

    /** Called by MapReadyCallback kind 1: sets the camera and loads the station style. */
    public void onMapReady(MapLibreMap map) {
        this.map = map;
        map.moveCamera(m -> new CameraPosition(pendingCenter != null ? pendingCenter : m.getCameraPosition().target, 13.0, 0.0, 0.0));
        map.addOnMapClickListener(this::onMapClick);
        map.setStyle(new Style.Builder().fromJson(MapStyleUtils.BASE_STYLE), new MapStyleSetup(1, this)::setUpMap);
    }

    /**
     * In picking mode a tap places the pin; otherwise a tap on a station opens its sheet.
     */
    public boolean onMapClick(LatLng point) {
        if (pickingMode) {
            pickedPoint = point;
            followPosition = false;
            updatePickedSource();
            if (confirmButton != null) {
                confirmButton.setEnabled(true);
            }
            return true;
        }
        if (map == null) {
            return false;
        }
        PointF screen = map.getProjection().toScreenLocation(point);
        float slop = 12 * getResources().getDisplayMetrics().density;
        List<Feature> hits = map.queryRenderedFeatures(new android.graphics.RectF(screen.x - slop, screen.y - slop,
                screen.x + slop, screen.y + slop), "stations-disc");
        if (hits.isEmpty() || !hits.get(0).hasProperty("id")) {
            return false;
        }
        StationDetailsFragment sheet = new StationDetailsFragment();
        Bundle args = new Bundle();
        args.putString("station-id", hits.get(0).getStringProperty("id"));
        sheet.setArguments(args);
        sheet.show(getParentFragmentManager(), "station");
        return true;
    }

    private void sendPickedPoint() {
        LatLng point = pickedPoint;
        if (point == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString("point-label", getString(R.string.point_on_map));
        result.putDouble("point-latitude", point.getLatitude());
        result.putDouble("point-longitude", point.getLongitude());
        getParentFragmentManager().setFragmentResult("point-picked-on-map", result);
        getParentFragmentManager().popBackStack();
    }

    /** The stations to draw; drawn at once when the style is loaded, otherwise once it is. */
    public void setStations(List<Station> stations) {
        this.stations = new ArrayList<>(stations);
        updateStationsSource();
    }

    /** Each station is a point with its id, name, count of bikes and availability level. */
    public void updateStationsSource() {
        GeoJsonSource source = this.stationsSource;
        if (!styleLoaded || source == null) {
            return;
        }
        List<Feature> features = new ArrayList<>(stations.size());
        for (Station station : stations) {
            StationDetails details = station.details;
            Feature feature = Feature.fromGeometry(Point.fromLngLat(details.position.longitude, details.position.latitude));
            feature.addStringProperty("id", details.id);
            feature.addStringProperty("name", details.name);
            StationDisplay display = CacheFactory.displayFor(station, VehicleType.Bikes, null);
            feature.addStringProperty("count", display.count != null ? String.valueOf(display.count) : "?");
            feature.addStringProperty("level", levelOf(station, display));
            features.add(feature);
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    /** The "level" the station layers colour by. */
    public static String levelOf(Station station, StationDisplay display) {
        if (station.status() == ServiceStatus.OutOfService || display.closed) {
            return "out-of-service";
        }
        if (display.status == null) {
            return "unknown";
        }
        switch (display.status) {
            case None:
                return "none";
            case Low:
                return "low";
            case Medium:
                return "medium";
            default:
                return "good";
        }
    }

    /** Shows the picked point's pin, or nothing without one. */
    public void updatePickedSource() {
        GeoJsonSource source = this.pickedSource;
        if (source == null) {
            return;
        }
        LatLng point = pickedPoint;
        List<Feature> features = new ArrayList<>(1);
        if (point != null) {
            features.add(Feature.fromGeometry(Point.fromLngLat(point.getLongitude(), point.getLatitude())));
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    /** Centres the map on center at zoom; before the style has loaded, the move waits for it. */
    public void moveCamera(LatLng center, double zoom) {
        MapLibreMap map = this.map;
        if (map == null || !styleLoaded) {
            pendingCenter = center;
            return;
        }
        map.animateCamera(m -> new CameraPosition(center, zoom, 0.0, 0.0), 300);
    }

    /** A new position fix: drawn on the map, and followed by the camera until a point is picked. */
    public void moveCamera(PositionFix fix) {
        if (fix == null) {
            return;
        }
        Double accuracy = fix.accuracyMetres;
        LocationFix locationFix = new LocationFix(fix.coordinates.latitude, fix.coordinates.longitude,
                accuracy != null ? accuracy.floatValue() : 0f, fix.takenAtMillis);
        this.mapState = locationFix;
        MultiStateHolder animation = this.pendingAnimation;
        if (animation != null) {
            animation.animateTo(locationFix);
        }
        if (followPosition) {
            MapLibreMap map = this.map;
            double zoom = map != null ? Math.max(map.getCameraPosition().zoom, 15.0) : 15.0;
            moveCamera(new LatLng(fix.coordinates.latitude, fix.coordinates.longitude), zoom);
        }
    }

    /**
     * The city chosen in the activity: its stations replace the ones shown, loaded through
     * StationStateTask kind 4, which also puts the camera on the city while there is no fix.
     */
    public void onCitySelected(String cityId) {
        if (java.util.Objects.equals(cityId, this.cityId)) {
            return;
        }
        // The view's first city keeps the stations kind 2 may already show; another city clears them.
        if (this.cityId != null) {
            this.stations = new ArrayList<>();
            updateStationsSource();
        }
        this.cityId = cityId;
        Builders.launch(CoroutineScopes.getLifecycleScope(getViewLifecycleOwner()), null, new StationStateTask(this, null, 4), 3);
    }

    /** The lifecycle the activity's shared state is collected under: the view's. */
    public Lifecycle observedLifecycle() {
        return getViewLifecycleOwner().getLifecycle();
    }

    public AppRepository getAppComponent() {
        Application application = requireActivity().getApplication();
        return ((RoueLibreApplication) application).getAppRepository();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        if (pickedPoint != null) {
            outState.putDouble("picked-latitude", pickedPoint.getLatitude());
            outState.putDouble("picked-longitude", pickedPoint.getLongitude());
        }
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        MultiStateHolder animation = this.pendingAnimation;
        if (animation != null) {
            animation.animateTo(null);
        }
        mapView = null;
        map = null;
        // The city is the view's: the next view is put on it again (camera, stations).
        cityId = null;
        stationsSource = null;
        pickedSource = null;
        pendingAnimation = null;
        confirmButton = null;
        styleLoaded = false;
        super.onDestroyView();
    }
}
