/*
 * Builds the map's sources and layers once a style has loaded, for one of two screens chosen by
 * kind. Kind 0 fills a JourneyFragment with route lines, journey point markers and the user
 * position overlay. Any other kind fills a StationMapFragment with a clustered station source,
 * layers for single stations and for clusters, a picked-point pin and the same position overlay.
 * Sources that later updates need are stored on the fragment, which is then told to draw its
 * current data. Layers stack in the order they are added, so later ones draw on top.
 */
package unnamed;

import io.github.dorlaria.rouelibre.R;
import org.maplibre.android.utils.ThreadUtils;

import kotlin.collections.EmptyList;
import org.maplibre.android.maps.Style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

public final class MapStyleSetup {
    /**
     * 0 selects the journey setup and every other value selects the station map setup. owner must
     * be the matching fragment type, or the cast in setUpMap throws ClassCastException.
     */
    public final int kind;
    public final BaseFragment owner;

    public MapStyleSetup(int kind, BaseFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void setUpMap(Style style) {
        switch (kind) {
            case 0 -> {
                JourneyFragment fragment = (JourneyFragment) owner;
                GeoJsonSource primarySource = new GeoJsonSource("trajet-marche");
                GeoJsonSource secondarySource = new GeoJsonSource("trajet-velo");
                // Both route sources are stored on the fragment so that updateRoutes and later
                // updates can push GeoJSON into them.
                fragment.walkSource = primarySource;
                fragment.rideSource = secondarySource;
                style.addSource(primarySource);
                style.addSource(secondarySource);

                // The ride line is added before the walking line, so dashed walking segments draw
                // over it where the two overlap.
                LineLayer secondaryRouteLayer = new LineLayer("trajet-velo-trait", "trajet-velo");
                secondaryRouteLayer.setProperties(
                        new LayerProperty("line-color", MapStyleUtils.toColorString(fragment.requireContext().getColor(R.color.route_ride))),
                        new LayerProperty("line-width", 6.0f),
                        new StringProperty("line-cap", "round"),
                        new StringProperty("line-join", "round")
                );
                style.addLayer(secondaryRouteLayer);

                // Dash lengths are in line-width units. At width 3 this gives 1.8 px dashes and
                // 4.8 px gaps.
                LineLayer walkingRouteLayer = new LineLayer("trajet-marche-trait", "trajet-marche");
                walkingRouteLayer.setProperties(
                        new LayerProperty("line-color", MapStyleUtils.toColorString(fragment.requireContext().getColor(R.color.map_ink))),
                        new LayerProperty("line-width", 3.0f),
                        new StringProperty("line-cap", "round"),
                        new LayerProperty("line-dasharray", new Float[]{0.6f, 1.6f})
                );
                style.addLayer(walkingRouteLayer);

                GeoJsonSource pointSource = new GeoJsonSource("journey-points");
                fragment.pointSource = pointSource;
                style.addSource(pointSource);

                // Adds the marker images named by the point layer's icon-image to the style before
                // the layer that refers to them.
                ListUtils.addJourneyIcons(fragment.requireContext(), style, fragment.usageLevel, fragment.motionStyle);

                SymbolLayer pointLayer = new SymbolLayer("journey-points-marker", "journey-points");
                // Picks the icon from the feature's kind property. station, endpoint and
                // endpoint-own-bike map to their own markers, and any other or missing value falls
                // back to the endpoint marker.
                pointLayer.setProperties(
                        new StringProperty("icon-image", ExpressionBuilder.match(
                                ExpressionBuilder.get("kind"),
                                new LiteralExpression("journey-endpoint-marker"),
                                ExpressionBuilder.stop("station", "journey-station-marker"),
                                ExpressionBuilder.stop("endpoint", "journey-endpoint-marker"),
                                ExpressionBuilder.stop("endpoint-own-bike", "journey-endpoint-own-bike-marker")
                        )),
                        new StringProperty("icon-anchor", "center"),
                        new StringProperty("icon-allow-overlap", true),
                        new StringProperty("icon-ignore-placement", true)
                );
                // The overlap and placement flags keep markers visible even when they collide with
                // other symbols.
                style.addLayer(pointLayer);

                // Both position sources start without data in this branch and are handed to the
                // MultiStateHolder below.
                GeoJsonSource accuracySource = new GeoJsonSource("user-position-accuracy");
                style.addSource(accuracySource);
                style.addLayer(LocationOverlayLayers.createAccuracyLayer(fragment.requireContext()));

                GeoJsonSource locationSource = new GeoJsonSource("user-position");
                style.addSource(locationSource);

                // The accuracy layer sits below whatever addDirectionCone adds. The bearing layer
                // and then the disc layer follow, each drawn above the one before.
                LocationOverlayLayers.addDirectionCone(fragment.requireContext(), style);
                style.addLayer(LocationOverlayLayers.createBearingLayer());
                style.addLayer(LocationOverlayLayers.createDiscLayer(fragment.requireContext()));

                MultiStateHolder holder = new MultiStateHolder(locationSource, accuracySource);
                // The holder is kept on the fragment for later position updates and is first
                // driven with fragment.locationFinder.
                fragment.markerAnimation = holder;
                holder.animateTo(fragment.locationFinder);

                // mapReady is set only after every source and layer above exists. The current UI
                // state is then drawn at once.
                fragment.mapReady = true;
                fragment.updateRoutes(fragment.currentUiState());
            }
            default -> {
                StationMapFragment fragment = (StationMapFragment) owner;
                // styleLoaded is set before any source exists. It stays set even if the pin image
                // lookup below returns early.
                fragment.styleLoaded = true;

                FeatureCollection stationFeatures = FeatureCollection.fromFeatures(EmptyList.INSTANCE);
                HashMap options = new SourceOptions();
                // Clustering groups stations within 50 px and stops above zoom 13, so from zoom 14
                // every station is drawn on its own.
                options.put("cluster", true);
                options.put("clusterRadius", 50);
                options.put("clusterMaxZoom", 13);
                // The source gets its id and options through initialize. It then holds an empty
                // collection until updateStationsSource fills it.
                GeoJsonSource stationsSource = new GeoJsonSource();
                stationsSource.initialize("stations", options);
                stationsSource.setGeoJson(stationFeatures);
                fragment.stationsSource = stationsSource;
                style.addSource(stationsSource);

                Context context = fragment.requireContext();

                CircleLayer circleLayer = new CircleLayer("stations-disc", "stations");
                // Radius grows linearly from 7 px at zoom 11 to 15 px at zoom 16 and holds those
                // values outside that range; at zoom 13.5 it is 11 px.
                circleLayer.setProperties(
                        new LayerProperty("circle-radius", ExpressionBuilder.interpolate(
                                new InterpolatorExpression("linear", new ExpressionBuilder[0]),
                                new ExpressionBuilder("zoom", new ExpressionBuilder[0]),
                                ExpressionBuilder.stop(11, 7.0f),
                                ExpressionBuilder.stop(16, 15.0f)
                        )),
                        new LayerProperty("circle-color", ExpressionBuilder.match(
                                ExpressionBuilder.get("level"),
                                ExpressionBuilder.color(context.getColor(R.color.station_unknown)),
                                ExpressionBuilder.stop("none", ExpressionBuilder.color(context.getColor(R.color.map_paper))),
                                ExpressionBuilder.stop("low", ExpressionBuilder.color(context.getColor(R.color.station_low))),
                                ExpressionBuilder.stop("medium", ExpressionBuilder.color(context.getColor(R.color.station_medium))),
                                ExpressionBuilder.stop("good", ExpressionBuilder.color(context.getColor(R.color.station_good))),
                                ExpressionBuilder.stop("out-of-service", ExpressionBuilder.color(context.getColor(R.color.station_unknown))),
                                ExpressionBuilder.stop("unknown", ExpressionBuilder.color(context.getColor(R.color.station_unknown)))
                        )),
                        new LayerProperty("circle-stroke-width", 1.5f),
                        new LayerProperty("circle-stroke-color", MapStyleUtils.toColorString(context.getColor(R.color.map_paper)))
                );
                // Filter ["!", has("point_count")]: only single stations, no clusters
                ExpressionBuilder[] circleFilterOperands = {ExpressionBuilder.has("point_count")};
                // ThreadUtils.checkThread guards the native filter call against use off the map's
                // thread.
                ThreadUtils.checkThread("Layer");
                // The filter array is built by hand: the operator "!" followed by each operand,
                // with literals as plain values and other expressions as nested arrays from
                // toArray.
                ArrayList circleFilter = new ArrayList<>();
                circleFilter.add("!");
                for (ExpressionBuilder operand : circleFilterOperands) {
                    if (operand instanceof LiteralExpression) {
                        circleFilter.add(((LiteralExpression) operand).toValue());
                    } else {
                        circleFilter.add(operand.toArray());
                    }
                }
                circleLayer.nativeSetFilter(circleFilter.toArray());
                style.addLayer(circleLayer);

                SymbolLayer countLayer = new SymbolLayer("stations-count", "stations");
                countLayer.setProperties(
                        new StringProperty("text-field", ExpressionBuilder.get("count")),
                        new StringProperty("text-font", MapStyleUtils.fontStack),
                        new StringProperty("text-size", ExpressionBuilder.interpolate(
                                new InterpolatorExpression("linear", new ExpressionBuilder[0]),
                                new ExpressionBuilder("zoom", new ExpressionBuilder[0]),
                                ExpressionBuilder.stop(11, 9.0f),
                                ExpressionBuilder.stop(16, 15.0f)
                        )),
                        new LayerProperty("text-color", ExpressionBuilder.match(
                                ExpressionBuilder.get("level"),
                                ExpressionBuilder.color(context.getColor(R.color.map_ink)),
                                ExpressionBuilder.stop("none", ExpressionBuilder.color(context.getColor(R.color.count_text_none))),
                                ExpressionBuilder.stop("low", ExpressionBuilder.color(context.getColor(R.color.count_text_low))),
                                ExpressionBuilder.stop("medium", ExpressionBuilder.color(context.getColor(R.color.count_text_medium))),
                                ExpressionBuilder.stop("good", ExpressionBuilder.color(context.getColor(R.color.count_text_good)))
                        )),
                        new StringProperty("text-allow-overlap", true),
                        new StringProperty("text-ignore-placement", true)
                );
                // Filter ["!", has("point_count")]: only single stations, no clusters
                ExpressionBuilder[] countFilterOperands = {ExpressionBuilder.has("point_count")};
                ThreadUtils.checkThread("Layer");
                ArrayList countFilter = new ArrayList<>();
                countFilter.add("!");
                for (ExpressionBuilder operand : countFilterOperands) {
                    if (operand instanceof LiteralExpression) {
                        countFilter.add(((LiteralExpression) operand).toValue());
                    } else {
                        countFilter.add(operand.toArray());
                    }
                }
                countLayer.nativeSetFilter(countFilter.toArray());
                style.addLayer(countLayer);

                CircleLayer clusterLayer = new CircleLayer("stations-cluster", "stations");
                clusterLayer.setProperties(
                        new LayerProperty("circle-radius", ExpressionBuilder.interpolate(
                                new InterpolatorExpression("linear", new ExpressionBuilder[0]),
                                ExpressionBuilder.get("point_count"),
                                ExpressionBuilder.stop(2, 12.0f),
                                ExpressionBuilder.stop(30, 19.0f),
                                ExpressionBuilder.stop(120, 25.0f)
                        )),
                        new LayerProperty("circle-color", MapStyleUtils.toColorString(context.getColor(R.color.map_paper))),
                        new LayerProperty("circle-stroke-width", 2.0f),
                        new LayerProperty("circle-stroke-color", MapStyleUtils.toColorString(context.getColor(R.color.map_ink))),
                        new LayerProperty("circle-opacity", 0.92f)
                );
                // The plain has(point_count) filter keeps only clusters, the complement of the two
                // single-station layers.
                ExpressionBuilder clusterFilter = ExpressionBuilder.has("point_count");
                ThreadUtils.checkThread("Layer");
                clusterLayer.nativeSetFilter(clusterFilter.toArray());
                style.addLayer(clusterLayer);

                SymbolLayer clusterCountLayer = new SymbolLayer("stations-cluster-count", "stations");
                clusterCountLayer.setProperties(
                        new StringProperty("text-field", ExpressionBuilder.get("point_count_abbreviated")),
                        new StringProperty("text-font", MapStyleUtils.fontStack),
                        new StringProperty("text-size", 14.0f),
                        new LayerProperty("text-color", MapStyleUtils.toColorString(context.getColor(R.color.map_ink))),
                        new StringProperty("text-allow-overlap", true),
                        new StringProperty("text-ignore-placement", true)
                );
                ExpressionBuilder clusterCountFilter = ExpressionBuilder.has("point_count");
                ThreadUtils.checkThread("Layer");
                clusterCountLayer.nativeSetFilter(clusterCountFilter.toArray());
                style.addLayer(clusterCountLayer);

                // The picked-point source starts empty and is kept on the fragment for
                // updatePickedSource.
                GeoJsonSource pickedSource = new GeoJsonSource("picked-point", FeatureCollection.fromFeatures(EmptyList.INSTANCE));
                fragment.pickedSource = pickedSource;
                style.addSource(pickedSource);

                Drawable pickedMarkerDrawable = DrawableUtils.getDrawable(context, R.drawable.picked_point_pin);
                // A missing pin drawable is reported and ends setup here. The station layers stay,
                // but the pin layer, the position overlay, the station data and the pending camera
                // move are all skipped.
                if (pickedMarkerDrawable == null) {
                    Failures.report("marqueur de point choisi introuvable");
                    return;
                }
                // The bitmap is added under the name that the pin layer's icon-image uses.
                style.addImage("picked-point-pin", MapStyleUtils.toBitmap(pickedMarkerDrawable));

                SymbolLayer pickedLayer = new SymbolLayer("picked-point-marker", "picked-point");
                pickedLayer.setProperties(
                        new StringProperty("icon-image", "picked-point-pin"),
                        new StringProperty("icon-anchor", "bottom"),
                        new StringProperty("icon-allow-overlap", true),
                        new StringProperty("icon-ignore-placement", true)
                );
                style.addLayer(pickedLayer);
                // Pushes the fragment's picked point into the source now that its layer exists.
                fragment.updatePickedSource();

                // Unlike in the journey branch, these position sources start with features built
                // from null input.
                GeoJsonSource accuracySource = new GeoJsonSource("user-position-accuracy", LocationOverlayLayers.createAccuracyCircle(null));
                style.addSource(accuracySource);
                style.addLayer(LocationOverlayLayers.createAccuracyLayer(context));

                GeoJsonSource locationSource = new GeoJsonSource("user-position", LocationOverlayLayers.createLocationFeatures(null, false));
                style.addSource(locationSource);

                LocationOverlayLayers.addDirectionCone(context, style);
                style.addLayer(LocationOverlayLayers.createBearingLayer());
                style.addLayer(LocationOverlayLayers.createDiscLayer(context));

                MultiStateHolder holder = new MultiStateHolder(locationSource, accuracySource);
                // The holder is kept as pendingAnimation for later updates and is first driven
                // with fragment.mapState.
                fragment.pendingAnimation = holder;
                holder.animateTo(fragment.mapState);

                fragment.updateStationsSource();
                // A stored pendingCenter is used only once: it is cleared first, and then the
                // camera moves there at zoom 16.
                LatLng center = fragment.pendingCenter;
                if (center != null) {
                    fragment.pendingCenter = null;
                    fragment.moveCamera(center, 16.0d);
                }
            }
        }
    }
}
