// Stand-in for MapLibre's org.maplibre.android.maps.MapLibreMap (the real SDK cannot load here):
// it holds the style, the camera (through Transform) and the projection, and answers feature
// queries from the GeoJSON sources kept by the style.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.Point;

public final class MapLibreMap {
    private final Projection projection;
    private final Transform transform;
    private final MapView mapView;
    private Style style;
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();

    MapLibreMap(MapView mapView, Transform transform, Projection projection) {
        this.mapView = mapView;
        this.transform = transform;
        this.projection = projection;
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    // ---- style

    public void setStyle(String uri) {
        setStyle(new Style.Builder().fromUri(uri), null);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** The stand-in has nothing to download, so the style is built and loaded at once. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        this.style = builder.build();
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
        // Because the style is built synchronously, the queued getStyle callbacks and the MapView
        // style listeners have all run before setStyle returns. In MapLibre they run later, once
        // loading has finished.
        List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
        awaitingStyle.clear();
        for (Style.OnStyleLoaded listener : waiting) {
            listener.onStyleLoaded(style);
        }
        mapView.notifyStyleLoaded();
    }

    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            awaitingStyle.add(callback);
        }
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return transform.getCameraPosition();
    }

    public void setCameraPosition(CameraPosition position) {
        moveCamera(org.maplibre.android.camera.CameraUpdateFactory.newCameraPosition(position));
    }

    public void moveCamera(CameraUpdate update) {
        transform.moveCamera(this, update, null);
    }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        transform.moveCamera(this, update, callback);
    }

    /**
     * No check on durationMs here, unlike MapLibre, which rejects a duration of zero or less for
     * easeCamera.
     */
    public void easeCamera(CameraUpdate update, int durationMs) {
        transform.animateCamera(this, update, durationMs, null);
    }

    public void animateCamera(CameraUpdate update) {
        transform.animateCamera(this, update, 300, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        // Skips the durationMs <= 0 check of the three-argument overload. In MapLibre this
        // overload forwards to that one, so zero or a negative duration throws there but not here.
        transform.animateCamera(this, update, durationMs, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("Null duration passed into animateCamera");
        }
        transform.animateCamera(this, update, durationMs, callback);
    }

    public void cancelTransitions() {
        transform.cancelTransitions();
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        transform.setTargetBounds(bounds);
    }

    public LatLngBounds getLatLngBoundsForCameraTarget() {
        return transform.getTargetBounds();
    }

    public void setMinZoomPreference(double zoom) {
        transform.setMinZoom(zoom);
    }

    public void setMaxZoomPreference(double zoom) {
        transform.setMaxZoom(zoom);
    }

    public double getMinZoomLevel() {
        return transform.getMinZoom();
    }

    public double getMaxZoomLevel() {
        return transform.getMaxZoom();
    }

    public Projection getProjection() {
        return projection;
    }

    // ---- listeners

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        clickListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        // Wrapped as a did-change listener, so it fires on every camera-change notice from the
        // view, not only once the camera has come to rest as in MapLibre.
        mapView.addOnCameraDidChangeListener(animated -> listener.onCameraIdle());
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        // Always reports reason 1, whatever started the move, whereas MapLibre passes the actual
        // cause.
        mapView.addOnCameraWillChangeListener(animated -> listener.onCameraMoveStarted(1));
    }

    /** Delivers a click at point to the click listeners, the first one returning true wins. */
    public boolean performClick(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    // ---- queries

    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return queryRenderedFeatures(new RectF(point.x - 1, point.y - 1, point.x + 1, point.y + 1), layerIds);
    }

    /**
     * Features of the listed layers' GeoJSON sources whose points fall inside the screen box, after
     * the layer's filter is applied where the stand-in can evaluate it.
     */
    public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null) {
            return found;
        }
        // With no layer ids this loop never runs and the result is empty, unlike MapLibre, which
        // then queries every layer.
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (layer == null) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                Geometry geometry = feature.geometry();
                // Lines and polygons are never returned, even when they cross the box, unlike
                // MapLibre, which hit-tests the rendered geometry.
                if (!(geometry instanceof Point) || !layer.accepts(feature)) {
                    continue;
                }
                Point p = (Point) geometry;
                PointF screen = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
                if (box.contains(screen.x, screen.y)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }
}
