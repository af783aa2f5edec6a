// Stand-in for MapLibre's org.maplibre.android.camera.CameraUpdateFactory (the real SDK cannot
// load here). The bounds update fits the box into the view minus padding on a Web Mercator map
// of 512 px tiles, as the real renderer does.
package org.maplibre.android.camera;

import android.view.View;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return map -> merge(map.getCameraPosition(), position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, c.tilt, c.bearing);
        };
    }

    public static CameraUpdate zoomTo(final double zoom) {
        return map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
        };
    }

    public static CameraUpdate zoomBy(final double amount) {
        return map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int left, final int top,
            final int right, final int bottom) {
        return map -> fit(map, bounds, left, top, right, bottom);
    }

    /** Camera position that shows bounds inside the view less the padding (bearing and tilt 0). */
    public static CameraPosition fit(MapLibreMap map, LatLngBounds bounds, int left, int top, int right, int bottom) {
        View view = map.getProjection().getView();
        double width = Math.max(1, (view != null ? view.getWidth() : 0) - left - right);
        double height = Math.max(1, (view != null ? view.getHeight() : 0) - top - bottom);
        double north = mercatorY(bounds.latitudeNorth);
        double south = mercatorY(bounds.latitudeSouth);
        double spanX = Math.max(1e-12, (bounds.longitudeEast - bounds.longitudeWest) / 360.0);
        double spanY = Math.max(1e-12, Math.abs(south - north));
        double scale = Math.min(width / spanX, height / spanY);
        double zoom = Math.log(scale / 512.0) / Math.log(2.0);
        zoom = Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom));
        double worldSize = 512.0 * Math.pow(2.0, zoom);
        // Centre of the box, then shifted so the box centre sits in the middle of the padded area.
        double centerX = (bounds.longitudeWest + bounds.longitudeEast) / 2.0 / 360.0 + 0.5;
        double centerY = (north + south) / 2.0;
        centerX += ((right - left) / 2.0) / worldSize;
        centerY += ((bottom - top) / 2.0) / worldSize;
        double lon = (centerX - 0.5) * 360.0;
        double lat = latitudeFromY(centerY);
        return new CameraPosition(new LatLng(lat, ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0), zoom, 0.0, 0.0);
    }

    /** Web Mercator y in world units (0 at the north edge, 1 at the south edge). */
    public static double mercatorY(double latitude) {
        double lat = Math.max(-85.0511287798, Math.min(85.0511287798, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public static double latitudeFromY(double y) {
        double n = Math.PI - 2.0 * Math.PI * y;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private static CameraPosition merge(CameraPosition current, CameraPosition update) {
        return new CameraPosition(
                update.target != null ? update.target : current.target,
                update.zoom >= 0 ? update.zoom : current.zoom,
                update.tilt >= 0 ? update.tilt : current.tilt,
                update.bearing >= 0 ? update.bearing : current.bearing);
    }
}
