// Stand-in for MapLibre's camera Transform (the real SDK cannot load here): it keeps the camera
// position, applies camera updates at once (animations jump to their end, then call back), clamps
// zoom to the map's limits and tells the map view's camera listeners.
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

public class Transform {
    private final MapView mapView;
    private CameraPosition position = CameraPosition.DEFAULT;
    private double minZoom = 0.0;
    private double maxZoom = 25.5;
    private org.maplibre.android.geometry.LatLngBounds targetBounds;

    Transform(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }

    public void moveCamera(MapLibreMap map, CameraUpdate update, MapLibreMap.CancelableCallback callback) {
        CameraPosition next = update.getCameraPosition(map);
        mapView.notifyCameraWillChange(false);
        setPosition(next);
        mapView.notifyCameraDidChange(false);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(MapLibreMap map, CameraUpdate update, int durationMs, MapLibreMap.CancelableCallback callback) {
        CameraPosition next = update.getCameraPosition(map);
        mapView.notifyCameraWillChange(true);
        setPosition(next);
        mapView.notifyCameraDidChange(true);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** There is no running animation in the stand-in, so only the listeners learn of the stop. */
    public void cancelTransitions() {
        mapView.notifyCameraDidChange(false);
    }

    public void setZoom(double zoom) {
        setZoom(zoom, null);
    }

    /**
     * focalPoint is ignored here: only the zoom changes and the target stays put. MapLibre zooms
     * about the given screen point instead.
     */
    public void setZoom(double zoom, PointF focalPoint) {
        mapView.notifyCameraWillChange(false);
        setPosition(new CameraPosition(position.target, zoom, position.tilt, position.bearing));
        mapView.notifyCameraDidChange(false);
    }

    public void zoomBy(double delta, PointF focalPoint) {
        setZoom(position.zoom + delta, focalPoint);
    }

    public double getZoom() {
        return position.zoom;
    }

    public double getRawZoom() {
        return position.zoom;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
        setPosition(position);
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
        setPosition(position);
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    void setTargetBounds(org.maplibre.android.geometry.LatLngBounds bounds) {
        this.targetBounds = bounds;
        setPosition(position);
    }

    org.maplibre.android.geometry.LatLngBounds getTargetBounds() {
        return targetBounds;
    }

    private void setPosition(CameraPosition next) {
        LatLng target = next.target != null ? next.target : position.target;
        if (targetBounds != null && target != null) {
            double lat = Math.max(targetBounds.latitudeSouth, Math.min(targetBounds.latitudeNorth, target.getLatitude()));
            double lon = Math.max(targetBounds.longitudeWest, Math.min(targetBounds.longitudeEast, target.getLongitude()));
            target = new LatLng(lat, lon);
        }
        double zoom = next.zoom >= 0 ? next.zoom : position.zoom;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        double tilt = next.tilt >= 0 ? next.tilt : position.tilt;
        double bearing = next.bearing >= 0 ? next.bearing : position.bearing;
        position = new CameraPosition(target, zoom, tilt, bearing);
    }
}
