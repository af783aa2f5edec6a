/*
 * Shows a journey between an origin and a destination on a MapLibre map, with a bottom sheet that
 * summarises the planned legs. onCreate restores the endpoints and flags from the saved state or
 * the arguments, onCreateView inflates and binds the views, and onViewCreated wires the clicks,
 * the map callback, the flow observers and the coroutines. Each planner state goes through
 * onStateChanged to render, which fills three GeoJSON sources (markers, walking lines, riding
 * lines) and hands the route points to updateBounds, which then calls fitJourney to frame them.
 * The map view's lifecycle is forwarded from the fragment's own callbacks. onDestroyView clears
 * the binding, the map and the sources, so most methods first check the binding and return early
 * while there is no view.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import io.github.dorlaria.rouelibre.R;
import org.maplibre.android.maps.MapLibreMap;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.ui.journey.ComputingBikeView;
import io.github.dorlaria.rouelibre.ui.journey.JourneyShapeView;
import io.github.dorlaria.rouelibre.ui.map.DescribedMapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.maplibre.android.MapLibre;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

/**
 * The binding, the map, the sources and the animation are tied to the view and cleared in
 * onDestroyView. The endpoints, the flags and the holders outlive the view and are kept in the
 * saved state.
 */
public final class JourneyFragment extends BaseFragment {
    /**
     * Set by onCreateView and nulled in onDestroyView. Every method that touches views checks it
     * first, so a callback arriving without a view does nothing.
     */
    public SettingsBinding binding;
    /**
     * Nulled in onDestroyView. fitJourney and onCityLoaded do nothing while it is null.
     */
    public MapLibreMap map;
    /**
     * The walking lines drawn by render: the two walks of a station journey, or the route of a
     * RoutePlan.
     */
    public GeoJsonSource walkSource;
    /**
     * The riding lines drawn by render: the ride leg of a station journey, or the route of an
     * OwnBikePlan.
     */
    public GeoJsonSource rideSource;
    /**
     * Point markers for the origin, the destination and, in a station journey, the pickup and drop
     * stations. Each carries a "kind" property.
     */
    public GeoJsonSource pointSource;
    /**
     * onPosition moves the user marker through animateTo. onDestroyView cancels the ValueAnimator
     * held in its third slot and clears the Handler held in its fourth.
     */
    public MultiStateHolder markerAnimation;
    /**
     * render draws nothing until this is true, and onDestroyView resets it to false.
     */
    public boolean mapReady;
    /**
     * Set by updateBounds; null when the route has fewer than two points. fitJourney leaves the
     * camera alone and the fit button is hidden while it is null.
     */
    public LatLngBounds journeyBounds;
    /**
     * fitJourney disables it while it moves the camera. onCityLoaded adds its layout listener only
     * while this is null.
     */
    public CameraBoundsAdjuster cameraAdjuster;
    public BikeStatus bikeStatus;
    public CurrentCityInfo cityInfo;
    /**
     * The latest fix from onPosition. showStationSummary uses it for the arrival note and leaves
     * the note out while it is null.
     */
    public PositionFix positionFix;
    /**
     * Must be set before any method reads it: reading it while null throws through
     * throwUninitialized. onCreate fills it from the saved state or the arguments.
     */
    public JourneyEndpoint origin;
    public JourneyEndpoint destination;
    /**
     * True makes onViewCreated show the own-bike headline. It is saved under "state-own-bike".
     */
    public boolean ownBike;
    /**
     * Saved by the key of its kind and rebuilt from that name in onCreate.
     */
    public BikeMode wantedBikeMode;
    /**
     * Starts at false. onResume pushes the connectivity monitor's current value into it.
     */
    public final MutableLoadingFlow loadingFlow = ListUtils.createLoadingFlow(Boolean.FALSE);
    public UsageLevel usageLevel = UsageLevel.Mechanical;
    public MotionStyle motionStyle = MotionStyle.Mechanical;
    /**
     * The three handlers name showMessage, acceptEndpoint and showLocating by method name and JVM
     * signature. Those strings have to be changed by hand if the methods are renamed or their
     * parameters change. Its isOrigin flag is saved as "awaited-field".
     */
    public final SearchLauncher searchLauncher = new SearchLauncher(this,
            new ChoiceActionHandler(1, this, JourneyFragment.class, "showMessage", "showMessage(Ljava/lang/String;)V", 0, 6),
            new BinaryActionHandler(2, this, JourneyFragment.class, "acceptEndpoint",
                    "acceptEndpoint(Lio/github/dorlaria/rouelibre/ui/journey/JourneyEndpoint;Z)V", 0, 3),
            new BinaryActionHandler(2, this, JourneyFragment.class, "showLocating", "showLocating(ZZ)V", 0, 4));
    /**
     * Its handler passes messages to showMessage. onViewCreated registers it for the
     * "journey-leg-handover" fragment result.
     */
    public final Callback handoverCallback = new Callback(3, this,
            new ChoiceActionHandler(1, this, JourneyFragment.class, "showMessage", "showMessage(Ljava/lang/String;)V", 0, 5));
    /**
     * Built in the constructor from the JourneyViewModel class and three owner providers, each
     * told apart by its index.
     */
    public final MultiStateHolder journeyViewModel;
    /**
     * Registered while the fragment is being constructed, which is when the Activity Result API
     * allows registration. Registering later, once the fragment is created, throws.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * getSelectionViewModel casts the value of this holder, so the holder has to yield a
     * SelectionViewModel.
     */
    public final MultiStateHolder selectionViewModel;

    public JourneyFragment() {
        // All registration and view-model wiring happens here, so it is in place before any
        // lifecycle callback runs.
        ClassReference viewModelOwner = ViewModelClasses.of(JourneyViewModel.class);
        OwnerProvider ownerProvider = new OwnerProvider(this, 0);
        OwnerProvider extrasProvider = new OwnerProvider(this, 1);
        OwnerProvider factoryProvider = new OwnerProvider(this, 2);
        this.journeyViewModel = new MultiStateHolder(viewModelOwner, ownerProvider, factoryProvider, extrasProvider);
        ResultContract resultContract = new ResultContract(1);
        this.resultLauncher = registerForActivityResult(new ResultHandler(3, this), resultContract);
        FactoryDispatcher factoryDispatcher = new FactoryDispatcher(11, this);
        OwnerProvider fragmentProvider = new OwnerProvider(this, 3);
        LazyInitializer lazyInitializer = new LazyInitializer(8, fragmentProvider);
        // The owner is resolved lazily once and shared by both factories below, so the store and
        // the extras come from the same owner.
        LazyValue lazyOwner = ListUtils.lazy(LazyMode.NONE, lazyInitializer);
        ClassReference selectionModelClass = ViewModelClasses.of(SelectionViewModel.class);
        LazyBackedLambda storeFactory = new LazyBackedLambda(lazyOwner, 10);
        LazyBackedLambda extrasFactory = new LazyBackedLambda(lazyOwner, 11);
        // The holder pairs the SelectionViewModel class with the lazily resolved store, the
        // factory dispatcher and the extras.
        this.selectionViewModel = new MultiStateHolder(selectionModelClass, storeFactory, factoryDispatcher, extrasFactory);
    }

    @Override
    public final void onPause() {
        // The map is paused before the fragment itself, mirroring onResume, which resumes the map
        // only after the fragment.
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.mapView.onResume();
        }
        // The connectivity state is read again on each resume, so any change made while the
        // fragment was paused shows up.
        Boolean current = getAppGraph().connectivityMonitor().current();
        MutableLoadingFlow mutableLoadingFlow = this.loadingFlow;
        mutableLoadingFlow.updateState(null, current);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            // The map writes its own state into the same bundle. onViewCreated checks for its
            // "maplibre_savedState" flag before giving the bundle back to the map.
            settingsBinding.mapView.onSaveInstanceState(outState);
        }
        JourneyEndpoint journeyEndpoint = this.origin;
        // A null origin throws through the helper, and the throw after it ends this path either
        // way, so save never gets a null endpoint.
        if (journeyEndpoint == null) {
            DrawableUtils.throwUninitialized("origin");
            throw null;
        }
        journeyEndpoint.save(outState, "state-origin");
        JourneyEndpoint destinationEndpoint = this.destination;
        if (destinationEndpoint == null) {
            DrawableUtils.throwUninitialized("destination");
            throw null;
        }
        destinationEndpoint.save(outState, "state-destination");
        outState.putBoolean("state-own-bike", this.ownBike);
        BikeMode bikeMode = this.wantedBikeMode;
        // Only the kind key is stored, or null when there is no wanted mode. onCreate rebuilds the
        // mode from that string.
        outState.putString("state-wanted-bike-kind", bikeMode != null ? bikeMode.kind.key : null);
        // Records whether the pending search was for the origin field. onCreate restores it, with
        // true as the default.
        outState.putBoolean("awaited-field", this.searchLauncher.isOrigin);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.mapView.onStart();
        }
    }

    @Override
    public final void onStop() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding comes from onCreateView. Without it, nothing is wired and Logs.fail reports
        // the missing value.
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            Toolbar toolbar = settingsBinding.toolbar;
            DescribedMapView mapView = settingsBinding.mapView;
            SheetBinding sheetBinding = settingsBinding.sheet;
            LinearLayout linearLayout = sheetBinding.summaryRow;
            // All eight views share the FragmentClickListener class, and the index passed with
            // each one tells them apart.
            toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));
            toolbar.setNavigationContentDescription(getString(R.string.navigate_back));
            if (this.ownBike) {
                settingsBinding.headline.setText(R.string.headline_own_bike);
            }
            linearLayout.setOnClickListener(new FragmentClickListener(this, 1));
            // Replaces the label of the summary row's default accessibility action with the "show
            // plan" text.
            AccessibilityHelper.replaceAction(linearLayout, Roles.DEFAULT_ACTION, getString(R.string.action_show_plan), null);
            sheetBinding.sheetButton.setOnClickListener(new FragmentClickListener(this, 2));
            Callback callback = this.handoverCallback;
            BaseFragment host = (JourneyFragment) callback.fragment;
            FragmentManager parentFragmentManager = host.getParentFragmentManager();
            LifecycleOwner viewLifecycleOwner = host.getViewLifecycleOwner();
            HandoverCallback handover = new HandoverCallback(0, callback);
            // The listener is bound to the view's lifecycle, so the FragmentManager removes it
            // when the view is destroyed and no result reaches a missing binding.
            parentFragmentManager.setFragmentResultListener("journey-leg-handover", viewLifecycleOwner, new ResultListener(handover, 0));
            settingsBinding.originText.setOnClickListener(new FragmentClickListener(this, 3));
            settingsBinding.destinationText.setOnClickListener(new FragmentClickListener(this, 4));
            settingsBinding.primaryButton.setOnClickListener(new FragmentClickListener(this, 5));
            settingsBinding.secondaryButton.setOnClickListener(new FragmentClickListener(this, 6));
            settingsBinding.fitButton.setOnClickListener(new FragmentClickListener(this, 7));
            // The map gets the saved bundle only when that bundle carries the map's own
            // saved-state flag.
            if (savedInstanceState != null && savedInstanceState.getBoolean("maplibre_savedState")) {
                mapView.onCreate(savedInstanceState);
            }
            MapReadyCallback mapReadyCallback = new MapReadyCallback(0, this);
            // Run the callback now if the map is already available, otherwise queue it
            mapView.getMapAsync(mapReadyCallback);
            // This layout listener re-fits whenever the map view changes size, because fitJourney
            // measures the map view and the bottom panel.
            mapView.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
            this.searchLauncher.attach(getViewLifecycleOwner());
            // Fills the endpoint labels right away, before the observers below deliver any change.
            showEndpoints();
            // Both coroutines run in the view lifecycle's scope, which is cancelled when the view
            // is destroyed.
            Builders.launch(CoroutineScopes.getLifecycleScope(getViewLifecycleOwner()), null, new JourneyCoroutine(this, null, 1), 3);
            // The three observers pass origin changes, destination changes and planner states to
            // the fragment.
            DrawableUtils.observeOrigin(this, new FlowObserver(this, 0));
            DrawableUtils.observeDestination(this, new FlowObserver(this, 1));
            ListUtils.observeState(this, new FlowObserver(this, 2));
            Builders.launch(CoroutineScopes.getLifecycleScope(getViewLifecycleOwner()), null, new JourneyCoroutine(this, null, 4), 3);
            return;
        }
        Logs.fail("Required value was null.");
    }

    /**
     * z asks for an animated move. With no binding, no map or no bounds, the camera stays as it
     * is.
     */
    public final void fitJourney(boolean z) {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        View mapView = settingsBinding.mapView;
        MapLibreMap map = this.map;
        if (map == null) {
            return;
        }
        LatLngBounds latLngBounds = this.journeyBounds;
        if (latLngBounds == null) {
            return;
        }
        // The bottom panel covers the lower part of the map, so the journey is framed only in the
        // height above it.
        int height = settingsBinding.bottomPanel.getHeight();
        int width = mapView.getWidth();
        int freeHeight = mapView.getHeight() - height;
        // freeHeight is zero or negative before layout or when the panel covers the whole map, and
        // the camera is then left where it is.
        if (width > 0 && freeHeight > 0) {
            // Padding is 32 dp, capped at a quarter of the smaller free side. At density 2.0 that
            // is 64 px; with a map 1080 px wide and 1120 px free it stays 64 px, but a map 200 px
            // wide caps it at 50 px.
            int padding = (int) (32.0F * getResources().getDisplayMetrics().density);
            int min = Math.min(width, freeHeight) / 4;
            if (padding > min) {
                padding = min;
            }
            CameraBoundsAdjuster adjuster = this.cameraAdjuster;
            if (adjuster != null) {
                // The adjuster is disabled and its pending bounds and target are dropped so that
                // it does not fight this camera move. The bounds visible before the move are
                // remembered.
                adjuster.disabled = true;
                adjuster.pendingBounds = null;
                adjuster.tracker.setTarget(null);
                LatLngBounds visibleBounds = adjuster.visibleBounds();
                if (visibleBounds != null) {
                    adjuster.remember(visibleBounds);
                }
            }
            // The bottom padding keeps the journey clear of the panel covering the map
            BoundsCameraUpdate update = new BoundsCameraUpdate(latLngBounds, padding, padding, padding, padding + height);
            // A direct move cancels running transitions and gives control back to the adjuster
            // right after. The 300 ms animation instead passes the adjuster to its callback
            // without re-enabling it here.
            if (!z) {
                map.cancelTransitions();
                map.moveCamera(update);
                if (adjuster != null) {
                    adjuster.disabled = false;
                    adjuster.resume();
                    return;
                }
            } else {
                map.animateCamera(update, 300, new ViewBindingAdapter(16, adjuster));
            }
        }
    }

    /**
     * Draws nothing until the map is ready and the walk and ride sources exist. When only the
     * point source is missing, the markers are skipped but the lines are still drawn.
     */
    public final void render(JourneyUiState state) {
        if (this.mapReady) {
            JourneyPlan plan = state.plan;
            StationPlan stationPlan;
            if (plan instanceof StationPlan) {
                stationPlan = (StationPlan) plan;
            } else {
                stationPlan = null;
            }
            StationJourney stationJourney;
            if (stationPlan != null) {
                stationJourney = stationPlan.journey;
            } else {
                stationJourney = null;
            }
            GeoJsonSource walkSource = this.walkSource;
            if (walkSource != null) {
                GeoJsonSource rideSource = this.rideSource;
                if (rideSource != null) {
                    GeoJsonSource pointSource = this.pointSource;
                    if (pointSource != null) {
                        JourneyEndpoint origin = this.origin;
                        if (origin == null) {
                            DrawableUtils.throwUninitialized("origin");
                            throw null;
                        }
                        GeoPoint originPoint = origin.position;
                        JourneyEndpoint destination = this.destination;
                        if (destination == null) {
                            DrawableUtils.throwUninitialized("destination");
                            throw null;
                        }
                        GeoPoint destinationPoint = destination.position;
                        String kind;
                        // Own-bike plans mark both endpoints "endpoint-own-bike" and every other
                        // plan marks them "endpoint", so the map style can tell them apart.
                        // Stations are marked "station".
                        if (plan instanceof OwnBikePlan) {
                            kind = "endpoint-own-bike";
                        } else {
                            kind = "endpoint";
                        }
                        Feature originFeature;
                        // An endpoint without a position gets no marker. filterNotNull drops it
                        // from the collection further down.
                        if (originPoint != null) {
                            originFeature = Feature.fromGeometry(Point.fromLngLat(originPoint.longitude, originPoint.latitude));
                            originFeature.addStringProperty("kind", kind);
                        } else {
                            originFeature = null;
                        }
                        Feature pickupFeature;
                        if (stationJourney != null) {
                            GeoPoint coordinate = stationJourney.startStation.position;
                            pickupFeature = Feature.fromGeometry(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                            pickupFeature.addStringProperty("kind", "station");
                        } else {
                            pickupFeature = null;
                        }
                        Feature dropFeature;
                        if (stationJourney != null) {
                            GeoPoint coordinate = stationJourney.endStation.position;
                            dropFeature = Feature.fromGeometry(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                            dropFeature.addStringProperty("kind", "station");
                        } else {
                            dropFeature = null;
                        }
                        Feature destinationFeature;
                        if (destinationPoint != null) {
                            destinationFeature = Feature.fromGeometry(Point.fromLngLat(destinationPoint.longitude, destinationPoint.latitude));
                            destinationFeature.addStringProperty("kind", kind);
                        } else {
                            destinationFeature = null;
                        }
                        // The markers are kept in the order origin, pickup, drop, destination,
                        // leaving out any that are null.
                        FeatureCollection collection = FeatureCollection.fromFeatures(ArrayUtils.filterNotNull(new Feature[]{originFeature,
                                pickupFeature, dropFeature, destinationFeature}));
                        pointSource.setGeoJson(collection);
                    }
                    // This empty list does two jobs: it is the empty feature list for a source
                    // with no line, and it is the fallback point list for the bounds.
                    List emptyPoints = Collections.emptyList();
                    // Walking routes and own-bike routes are handled here. Station journeys take
                    // the branch after this block.
                    if (stationJourney == null) {
                        RoutePlan routePlan;
                        if (plan instanceof RoutePlan) {
                            routePlan = (RoutePlan) plan;
                        } else {
                            routePlan = null;
                        }
                        RouteLeg route;
                        if (routePlan != null) {
                            route = routePlan.route;
                        } else {
                            route = null;
                        }
                        OwnBikePlan ownBikePlan;
                        if (plan instanceof OwnBikePlan) {
                            ownBikePlan = (OwnBikePlan) plan;
                        } else {
                            ownBikePlan = null;
                        }
                        RouteLeg ownBikeRoute;
                        if (ownBikePlan != null) {
                            ownBikeRoute = ownBikePlan.route;
                        } else {
                            ownBikeRoute = null;
                        }
                        List routePoints;
                        Feature routeFeature;
                        // A line needs at least two points. A route with zero or one point clears
                        // the walk source.
                        if (route != null && (routePoints = route.points).size() >= 2) {
                            ArrayList<Point> lineList = new ArrayList<>(CollectionSizes.sizeOrDefault(routePoints, 10));
                            for (GeoPoint coordinate : (List<GeoPoint>) routePoints) {
                                lineList.add(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                            }
                            routeFeature = Feature.fromGeometry(LineString.fromLngLats(lineList));
                        } else {
                            routeFeature = null;
                        }
                        FeatureCollection collection = FeatureCollection.fromFeatures(routeFeature != null
                                ? ListUtils.listOf(routeFeature) : emptyPoints);
                        walkSource.setGeoJson(collection);
                        List ownBikePoints;
                        Feature ownBikeFeature;
                        if (ownBikeRoute != null && (ownBikePoints = ownBikeRoute.points).size() >= 2) {
                            ArrayList<Point> lineList = new ArrayList<>(CollectionSizes.sizeOrDefault(ownBikePoints, 10));
                            for (GeoPoint coordinate : (List<GeoPoint>) ownBikePoints) {
                                lineList.add(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                            }
                            ownBikeFeature = Feature.fromGeometry(LineString.fromLngLats(lineList));
                        } else {
                            ownBikeFeature = null;
                        }
                        FeatureCollection collection1 = FeatureCollection.fromFeatures(ownBikeFeature != null
                                ? ListUtils.listOf(ownBikeFeature) : emptyPoints);
                        rideSource.setGeoJson(collection1);
                        // The bounds follow the walking route if there is one, else the own-bike
                        // route, else the empty list. With an empty list, updateBounds hides the
                        // fit button.
                        if (route == null) {
                            route = ownBikeRoute;
                        }
                        List shownPoints;
                        if (route != null) {
                            shownPoints = route.points;
                        } else {
                            shownPoints = null;
                        }
                        if (shownPoints != null) {
                            emptyPoints = shownPoints;
                        }
                        ArrayList boundsPoints = new ArrayList<>(CollectionSizes.sizeOrDefault(emptyPoints, 10));
                        for (GeoPoint coordinate : (List<GeoPoint>) emptyPoints) {
                            boundsPoints.add(new LatLng(coordinate.latitude, coordinate.longitude));
                        }
                        updateBounds(boundsPoints);
                        return;
                    }
                    // In a station journey, the walk to the station and the walk from it both go
                    // into the walk source, and the ride goes into the ride source.
                    List ridePoints = stationJourney.rideLeg.points;
                    RouteLeg[] legs = new RouteLeg[2];
                    RouteLeg walkFrom = stationJourney.walkFromStation;
                    RouteLeg walkTo = legs[0] = stationJourney.walkToStation;
                    legs[1] = walkFrom;
                    Iterable legList = ArrayLists.listOf(legs);
                    ArrayList<Feature> walkFeatures = new ArrayList<>();
                    for (RouteLeg leg : (Iterable<RouteLeg>) legList) {
                        Feature feature;
                        // Each walk leg with fewer than two points is left out alone. For example,
                        // a walk from the drop station with one point is skipped while the walk to
                        // the pickup station is still drawn.
                        if (leg.points.size() < 2) {
                            feature = null;
                        } else {
                            Iterable legPoints = leg.points;
                            ArrayList<Point> lineList = new ArrayList<>(CollectionSizes.sizeOrDefault(legPoints, 10));
                            for (GeoPoint coordinate : (Iterable<GeoPoint>) legPoints) {
                                lineList.add(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                            }
                            feature = Feature.fromGeometry(LineString.fromLngLats(lineList));
                        }
                        if (feature != null) {
                            walkFeatures.add(feature);
                        }
                    }
                    FeatureCollection collection = FeatureCollection.fromFeatures(walkFeatures);
                    walkSource.setGeoJson(collection);
                    Feature rideFeature;
                    if (ridePoints.size() < 2) {
                        rideFeature = null;
                    } else {
                        ArrayList<Point> lineList = new ArrayList<>(CollectionSizes.sizeOrDefault(ridePoints, 10));
                        for (GeoPoint coordinate : (List<GeoPoint>) ridePoints) {
                            lineList.add(Point.fromLngLat(coordinate.longitude, coordinate.latitude));
                        }
                        rideFeature = Feature.fromGeometry(LineString.fromLngLats(lineList));
                    }
                    FeatureCollection collection1 = FeatureCollection.fromFeatures(rideFeature != null
                            ? ListUtils.listOf(rideFeature) : emptyPoints);
                    rideSource.setGeoJson(collection1);
                    // The bounds cover the walk to the station, the ride and the walk from it,
                    // including the points of legs too short to draw. Walks of 3 and 1 points and
                    // a ride of 10 give 14 points.
                    ArrayList allPoints = ListConcat.plus(ListConcat.plus(walkTo.points, ridePoints), walkFrom.points);
                    ArrayList boundsPoints = new ArrayList<>(CollectionSizes.sizeOrDefault(allPoints, 10));
                    int size = allPoints.size();
                    int index = 0;
                    while (index < size) {
                        Object item = allPoints.get(index);
                        index++;
                        GeoPoint coordinate = (GeoPoint) item;
                        boundsPoints.add(new LatLng(coordinate.latitude, coordinate.longitude));
                    }
                    updateBounds(boundsPoints);
                    return;
                }
            }
        }
    }

    /**
     * A list with fewer than two points gives null bounds. The fit button is then hidden (GONE, 8)
     * instead of shown (VISIBLE, 0).
     */
    public final void updateBounds(ArrayList arrayList) {
        if (!(arrayList.size() >= 2)) {
            arrayList = null;
        }
        LatLngBounds bounds = null;
        if (arrayList != null) {
            BoundsBuilder builder = new BoundsBuilder(2);
            builder.points.addAll(arrayList);
            bounds = builder.build();
        }
        this.journeyBounds = bounds;
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.fitButton.setVisibility(bounds != null ? 0 : 8);
        }
        // Each new route re-frames the camera at once, without animation.
        fitJourney(false);
    }

    public final AppGraph getAppGraph() {
        Application application = requireActivity().getApplication();
        // Assumes the application is a RoueLibreApplication. requireActivity throws when the
        // fragment is not attached.
        return ((RoueLibreApplication) application).getAppRepository();
    }

    public final SelectionViewModel getSelectionViewModel() {
        return (SelectionViewModel) this.selectionViewModel.getValue();
    }

    /**
     * Returns null while the current planner state has no plan. When there is a plan, both
     * endpoints must already be set.
     */
    public final JourneyRequest currentRequest() {
        JourneyPlan plan = currentUiState().plan;
        if (plan != null) {
            JourneyEndpoint origin = this.origin;
            if (origin == null) {
                DrawableUtils.throwUninitialized("origin");
                throw null;
            }
            JourneyEndpoint destination = this.destination;
            if (destination == null) {
                DrawableUtils.throwUninitialized("destination");
                throw null;
            }
            return new JourneyRequest(origin, destination, plan);
        }
        return null;
    }

    public final LegState legState(RouteLeg legDef, int drawableRes, boolean useAccessibleDescription) {
        // Pairs the drawable icon with the leg's duration, formatted for the current context.
        return new LegState(CacheFactory.getIcon(requireContext(), drawableRes), ListUtils.formatDuration(requireContext(), legDef.duration), useAccessibleDescription);
    }

    /**
     * With no view this does nothing. With a view, both endpoints must be set, otherwise
     * throwUninitialized throws.
     */
    public final void showEndpoints() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        TextView originText = settingsBinding.originText;
        JourneyEndpoint origin = this.origin;
        if (origin == null) {
            DrawableUtils.throwUninitialized("origin");
            throw null;
        }
        originText.setText(origin.label);
        TextView destinationText = settingsBinding.destinationText;
        JourneyEndpoint destination = this.destination;
        if (destination == null) {
            DrawableUtils.throwUninitialized("destination");
            throw null;
        }
        destinationText.setText(destination.label);
    }

    /**
     * Messages that arrive when there is no view are dropped, not queued.
     */
    public final void showMessage(String message) {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        Snackbars.make(settingsBinding.root, message).show();
    }

    public final void showStationSummary(StationJourney journey) {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        TextView summaryText = settingsBinding.sheet.summaryText;
        Context context = requireContext();
        JourneyDescription description = StationDescriptions.describe(journey);
        Context context1 = requireContext();
        PositionFix positionFix = this.positionFix;
        // The note is built from an arrival estimate only while a position fix is known. Otherwise
        // formatNote is given null.
        summaryText.setText(Builders.formatJourney(context, journey, description, Builders.formatNote(context1,
                positionFix != null ? ListUtils.estimate(journey, positionFix) : null)));
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            settingsBinding.mapView.onLowMemory();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state wins over the arguments for each endpoint. When neither has one,
        // Logs.fail is called and the remaining fields are left unset.
        JourneyEndpoint journeyEndpoint = DrawableUtils.readPoint(savedInstanceState, "state-origin");
        if (journeyEndpoint == null && (journeyEndpoint = DrawableUtils.readPoint(this.arguments, "origin")) == null) {
            Logs.fail("origin point missing");
            return;
        }
        this.origin = journeyEndpoint;
        JourneyEndpoint readPoint = DrawableUtils.readPoint(savedInstanceState, "state-destination");
        if (readPoint == null && (readPoint = DrawableUtils.readPoint(this.arguments, "destination")) == null) {
            Logs.fail("destination point missing");
            return;
        }
        this.destination = readPoint;
        Boolean valueOf;
        // A saved bundle wins even when the key is missing, because getBoolean then returns false.
        // With no bundle and no arguments, the value is null and ownBike becomes false.
        if (savedInstanceState != null) {
            valueOf = Boolean.valueOf(savedInstanceState.getBoolean("state-own-bike"));
        } else {
            Bundle bundle = this.arguments;
            valueOf = bundle != null ? Boolean.valueOf(bundle.getBoolean("own-bike")) : null;
        }
        this.ownBike = ValueHelpers.areEqual(valueOf, Boolean.TRUE);
        String string = savedInstanceState != null ? savedInstanceState.getString("state-wanted-bike-kind") : null;
        if (string == null) {
            Bundle args = this.arguments;
            string = args != null ? args.getString("wanted-bike-kind") : null;
        }
        BikeMode.Companion.getClass();
        // The name comes from the saved state, else from the "wanted-bike-kind" argument, else
        // null. ContextKey.fromName turns it into the mode.
        this.wantedBikeMode = ContextKey.fromName(string);
        SearchLauncher searchLauncher = this.searchLauncher;
        boolean awaited = true;
        if (savedInstanceState != null) {
            // Without a saved flag, the pending search is taken to be for the origin.
            awaited = savedInstanceState.getBoolean("awaited-field", true);
        }
        searchLauncher.isOrigin = awaited;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // MapLibre is initialised before the layout is inflated, because MapLibre requires this
        // before any MapView is created.
        MapLibre.getInstance(requireContext());
        View inflate = inflater.inflate(R.layout.fragment_journey, container, false);
        // i always holds the id being looked up, so the failure at the end of the method names the
        // first view that is missing.
        int i = R.id.journey_headline;
        TextView textView = (TextView) RequestTags.findViewById(inflate, R.id.journey_headline);
        if (textView != null) {
            i = R.id.bottom_panel;
            LinearLayout linearLayout = (LinearLayout) RequestTags.findViewById(inflate, R.id.bottom_panel);
            if (linearLayout != null) {
                i = R.id.computing_bike;
                ComputingBikeView computingBikeView = (ComputingBikeView) RequestTags.findViewById(inflate, R.id.computing_bike);
                if (computingBikeView != null) {
                    i = R.id.computing_text;
                    TextView computingText = (TextView) RequestTags.findViewById(inflate, R.id.computing_text);
                    if (computingText != null) {
                        i = R.id.destination_button;
                        MaterialButton materialButton = (MaterialButton) RequestTags.findViewById(inflate, R.id.destination_button);
                        if (materialButton != null) {
                            i = R.id.station_line_detail;
                            View findViewById = RequestTags.findViewById(inflate, R.id.station_line_detail);
                            if (findViewById != null) {
                                // The sheet's children are looked up inside the sheet view, not
                                // the root, and sheetChildId names them in the failure message.
                                int sheetChildId = R.id.sheet_handle;
                                ImageView imageView = (ImageView) RequestTags.findViewById(findViewById, R.id.sheet_handle);
                                if (imageView == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                sheetChildId = R.id.handover_button;
                                MaterialButton sheetButton = (MaterialButton) RequestTags.findViewById(findViewById, R.id.handover_button);
                                if (sheetButton == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                sheetChildId = R.id.journey_shape;
                                JourneyShapeView journeyShapeView = (JourneyShapeView) RequestTags.findViewById(findViewById, R.id.journey_shape);
                                if (journeyShapeView == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                sheetChildId = R.id.summary_text;
                                TextView summaryText = (TextView) RequestTags.findViewById(findViewById, R.id.summary_text);
                                if (summaryText == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                sheetChildId = R.id.summary_row;
                                LinearLayout summaryRow = (LinearLayout) RequestTags.findViewById(findViewById, R.id.summary_row);
                                if (summaryRow == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                sheetChildId = R.id.sheet_title;
                                TextView sheetTitle = (TextView) RequestTags.findViewById(findViewById, R.id.sheet_title);
                                if (sheetTitle == null) {
                                    Failures.throwNullPointer("Missing required view with ID: "
                                            .concat(findViewById.getResources().getResourceName(sheetChildId)));
                                    return null;
                                }
                                SheetBinding sheetBinding = new SheetBinding((NestedScrollView) findViewById, imageView, sheetButton, journeyShapeView, summaryText, summaryRow, sheetTitle);
                                i = R.id.sheet_guideline;
                                // The guideline only has to exist. It is not kept in the binding.
                                if (((Guideline) RequestTags.findViewById(inflate, R.id.sheet_guideline)) != null) {
                                    i = R.id.fit_button;
                                    MaterialButton fitButton = (MaterialButton) RequestTags.findViewById(inflate, R.id.fit_button);
                                    if (fitButton != null) {
                                        i = R.id.locate_button;
                                        // The view found as locate_button is stored as
                                        // secondaryButton, and origin_button and swap_button
                                        // become originText and primaryButton. Click listeners and
                                        // other code reach these views only through those binding
                                        // names.
                                        MaterialButton secondaryButton = (MaterialButton) RequestTags.findViewById(inflate, R.id.locate_button);
                                        if (secondaryButton != null) {
                                            i = R.id.journey_map;
                                            DescribedMapView describedMapView = (DescribedMapView) RequestTags.findViewById(inflate, R.id.journey_map);
                                            if (describedMapView != null) {
                                                i = R.id.origin_button;
                                                MaterialButton originText = (MaterialButton) RequestTags.findViewById(inflate, R.id.origin_button);
                                                if (originText != null) {
                                                    i = R.id.swap_button;
                                                    MaterialButton primaryButton = (MaterialButton) RequestTags.findViewById(inflate, R.id.swap_button);
                                                    if (primaryButton != null) {
                                                        i = R.id.journey_toolbar;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) RequestTags.findViewById(inflate, R.id.journey_toolbar);
                                                        if (materialToolbar != null) {
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                            this.binding = new SettingsBinding(constraintLayout, textView, linearLayout, computingBikeView, computingText, materialButton, sheetBinding, fitButton, secondaryButton, describedMapView, originText, primaryButton, materialToolbar);
                                                            return constraintLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Failures.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        SettingsBinding settingsBinding = this.binding;
        // The map is destroyed before the references are dropped. The sources and the map are
        // nulled so that render and fitJourney stop until a new view is ready.
        if (settingsBinding != null) {
            settingsBinding.mapView.onDestroy();
        }
        this.walkSource = null;
        this.rideSource = null;
        this.pointSource = null;
        MultiStateHolder multiStateHolder = this.markerAnimation;
        if (multiStateHolder != null) {
            // The running marker animation is cancelled and every callback queued on its handler
            // is removed, so none of them runs against a destroyed view.
            ValueAnimator valueAnimator = (ValueAnimator) multiStateHolder.third;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            multiStateHolder.third = null;
            ((Handler) multiStateHolder.fourth).removeCallbacksAndMessages(null);
        }
        this.markerAnimation = null;
        this.cameraAdjuster = null;
        this.map = null;
        this.mapReady = false;
        this.binding = null;
        super.onDestroyView();
    }

    // Names the map setup, the layout listener and the click actions use for this screen's state.

    /** The origin and the destination as flows; each change is drawn while the view is started. */
    public final MutableStateFlow<JourneyEndpoint> originFlow = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<JourneyEndpoint> destinationFlow = StateFlowKt.MutableStateFlow(null);
    /** The last position fix in the form the user-position layers animate. */
    public LocationFix locationFinder;
    /** The leg hand-over and the place search under the names the click actions use. */
    public final Callback handoverHandler = handoverCallback;
    /**
     * The same SearchLauncher instance as searchLauncher, not a copy.
     */
    public final SearchLauncher locatingState = searchLauncher;
    /** The activity's holder of the journey the detailed planning screen shows. */
    public final Lazy planningHolder = ListUtils.lazy(LazyMode.NONE, new Initializer() {
        @Override
        public Object invoke() {
            // A ViewModelProvider scoped to the activity returns the same PlanningHolder to every
            // fragment of that activity.
            return new ViewModelProvider(requireActivity()).get(PlanningHolder.class);
        }
    });

    /** The planner of this screen. */
    public final SelectionViewModel getViewModel() {
        return getSelectionViewModel();
    }

    /** The planner's state as the screen draws it. */
    public final JourneyUiState currentUiState() {
        // The UI state is worked out again from the flow's current value on every call. Nothing is
        // cached.
        return JourneyUiState.from(getSelectionViewModel().getFlow().getValue());
    }

    public final void fitCamera(boolean animate) {
        // Passes the animate flag to fitJourney unchanged.
        fitJourney(animate);
    }

    /** A new position of the user, from the location updates. */
    public final void fitCamera(PositionFix fix) {
        onPosition(fix);
    }

    public final void updateRoutes(JourneyUiState state) {
        render(state);
    }

    public final void updateEndpointLabels() {
        showEndpoints();
    }

    public final void showMessage2(String message) {
        showMessage(message);
    }

    /** The planned journey for the planning and hand-over actions, or null while none is planned. */
    public final PlanRequest buildRequest() {
        // Null when currentRequest finds no plan. Otherwise the plan's route state, the
        // destination and the whole request are passed on together.
        JourneyRequest request = currentRequest();
        if (request == null) {
            return null;
        }
        return new PlanRequest(RouteState.of(request.plan), request.destination, request);
    }

    /** A place chosen in the search (or the user's position) becomes the origin or the destination. */
    public final void acceptEndpoint(JourneyEndpoint endpoint, boolean isOrigin) {
        // The field is written before the flow, so an observer of the flow that reads origin or
        // destination sees the new endpoint.
        if (isOrigin) {
            this.origin = endpoint;
            originFlow.setValue(endpoint);
        } else {
            this.destination = endpoint;
            destinationFlow.setValue(endpoint);
        }
    }

    /** Shows the computing indicator with "Locating..." while the user's position is looked up. */
    public final void showLocating(boolean isOrigin, boolean running) {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        // The indicator stays visible while either locating or planning is running. Locating takes
        // priority for the text: with running true the text says locating, and with running false
        // and loading true it says computing.
        boolean loading = currentUiState().loading;
        settingsBinding.computingBike.setVisibility(running || loading ? View.VISIBLE : View.GONE);
        settingsBinding.computingText.setVisibility(running || loading ? View.VISIBLE : View.GONE);
        if (running) {
            settingsBinding.computingText.setText(io.github.dorlaria.rouelibre.R.string.locating);
        } else if (loading) {
            settingsBinding.computingText.setText(io.github.dorlaria.rouelibre.R.string.computing);
        }
    }

    /** With the location permission held: looks the user up, unless every location provider is off. */
    public final void locate() {
        LocationSource source = getAppGraph().getLocationSource();
        // With every provider off, the user gets a message and no lookup starts.
        if (!source.hasEnabledProvider()) {
            showMessage(getString(R.string.location_off));
            return;
        }
        Builders.launch(CoroutineScopes.getLifecycleScope(getViewLifecycleOwner()), null, new LocateCoroutine(this, null, 2), 3);
    }

    /** An origin or destination change: labels redrawn and the journey planned again. */
    public final void onEndpointChanged(JourneyEndpoint endpoint, boolean isOrigin) {
        // The changed endpoint is checked only for null. The route is then asked for from both
        // stored positions, so one change re-plans the whole journey.
        if (endpoint == null || this.origin == null || this.destination == null) {
            return;
        }
        showEndpoints();
        getSelectionViewModel().updateRoute(this.origin.position, this.destination.position);
    }

    /**
     * A new planner state: the map, the computing indicator, the journey shape and the summary of
     * the bottom sheet follow it.
     */
    public final void onStateChanged(SelectionState selectionState) {
        // The map is drawn before the view check because render needs only the map and the
        // sources. The indicator and the sheet need the binding.
        JourneyUiState state = JourneyUiState.from(selectionState);
        render(state);
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        settingsBinding.computingBike.setVisibility(state.loading ? View.VISIBLE : View.GONE);
        settingsBinding.computingText.setVisibility(state.loading ? View.VISIBLE : View.GONE);
        if (state.loading) {
            settingsBinding.computingText.setText(io.github.dorlaria.rouelibre.R.string.computing);
        }
        SheetBinding sheet = settingsBinding.sheet;
        JourneyPlan plan = state.plan;
        // The hand-over button can only be pressed while a plan exists.
        sheet.sheetButton.setEnabled(plan != null);
        if (plan instanceof StationPlan) {
            StationJourney journey = ((StationPlan) plan).journey;
            // The three durations are the walk to the station, the ride and the walk from the
            // station. Only the middle one is flagged as riding.
            sheet.shapeView.setLegs(new long[]{journey.walkToStation.duration, journey.rideLeg.duration, journey.walkFromStation.duration},
                    new boolean[]{false, true, false});
            showStationSummary(journey);
        } else if (plan instanceof RoutePlan) {
            RouteLeg walk = ((RoutePlan) plan).route;
            sheet.shapeView.setLegs(new long[]{walk.duration}, new boolean[]{false});
            sheet.summaryText.setText(getString(io.github.dorlaria.rouelibre.R.string.summary_walk,
                    ListUtils.formatDuration(requireContext(), walk.duration)));
        } else if (plan instanceof OwnBikePlan) {
            RouteLeg ride = ((OwnBikePlan) plan).route;
            sheet.shapeView.setLegs(new long[]{ride.duration}, new boolean[]{true});
            sheet.summaryText.setText(getString(io.github.dorlaria.rouelibre.R.string.summary_own_bike,
                    ListUtils.formatDuration(requireContext(), ride.duration)));
        } else {
            // With no plan, the shape is empty. The summary says computing while the planner is
            // loading and says there is no journey otherwise.
            sheet.shapeView.setLegs(new long[0], new boolean[0]);
            sheet.summaryText.setText(state.loading ? io.github.dorlaria.rouelibre.R.string.computing
                    : io.github.dorlaria.rouelibre.R.string.no_journey);
        }
    }

    /** The city's configuration: once known, the camera is kept within the city. */
    public final void onCityLoaded(CurrentCityInfo city) {
        // The city is stored even when the camera limit cannot be set up yet.
        this.cityInfo = city;
        SettingsBinding settingsBinding = this.binding;
        MapLibreMap map = this.map;
        // The listener is added only when there is a view, a map, valid city bounds and no
        // adjuster yet.
        if (city == null || settingsBinding == null || map == null || this.cameraAdjuster != null
                || city.bounds == null || !city.bounds.isValid()) {
            return;
        }
        DescribedMapView mapView = settingsBinding.mapView;
        mapView.addOnLayoutChangeListener(new MapLayoutListener(this, mapView, map, city.bounds, city, city.settings.maxZoom));
        // Asks for a new layout so that the layout listener just added runs without waiting for
        // the next size change.
        mapView.requestLayout();
    }

    /** A new position of the user: kept for the arrival estimate and drawn on the map. */
    public final void onPosition(PositionFix fix) {
        this.positionFix = fix;
        if (fix == null) {
            this.locationFinder = null;
        } else {
            // A fix without an accuracy gets 0 m.
            Double accuracy = fix.accuracyMetres;
            this.locationFinder = new LocationFix(fix.coordinates.latitude, fix.coordinates.longitude,
                    accuracy != null ? accuracy.floatValue() : 0f, fix.takenAtMillis);
        }
        MultiStateHolder animation = this.markerAnimation;
        if (animation != null) {
            // A null fix is passed on as null to the marker animation.
            animation.animateTo(this.locationFinder);
        }
    }
}
