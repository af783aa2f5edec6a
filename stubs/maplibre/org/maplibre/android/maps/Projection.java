// Stand-in for MapLibre's org.maplibre.android.maps.Projection (the real SDK cannot load here):
// converts between screen pixels and coordinates on a Web Mercator map of 512 px tiles, from the
// map's camera (bearing and tilt are not applied).
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.view.View;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public class Projection {
    private final View view;
    private final Transform transform;

    Projection(View mapView, Transform transform) {
        this.view = mapView;
        this.transform = transform;
    }

    /** The map view (used by the stand-in's camera updates for the view size). */
    public View getView() {
        return view;
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = transform.getCameraPosition();
        double worldSize = 512.0 * Math.pow(2.0, camera.zoom);
        double centerX = (camera.target.getLongitude() / 360.0 + 0.5) * worldSize;
        double centerY = CameraUpdateFactory.mercatorY(camera.target.getLatitude()) * worldSize;
        double x = centerX + (point.x - view.getWidth() / 2.0);
        double y = centerY + (point.y - view.getHeight() / 2.0);
        double lon = (x / worldSize - 0.5) * 360.0;
        double yWorld = Math.max(0.0, Math.min(1.0, y / worldSize));
        return new LatLng(CameraUpdateFactory.latitudeFromY(yWorld), lon);
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = transform.getCameraPosition();
        double worldSize = 512.0 * Math.pow(2.0, camera.zoom);
        double centerX = (camera.target.getLongitude() / 360.0 + 0.5) * worldSize;
        double centerY = CameraUpdateFactory.mercatorY(camera.target.getLatitude()) * worldSize;
        double x = (latLng.getLongitude() / 360.0 + 0.5) * worldSize - centerX + view.getWidth() / 2.0;
        double y = CameraUpdateFactory.mercatorY(latLng.getLatitude()) * worldSize - centerY + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    /** Box of the four view corners. */
    public LatLngBounds getVisibleBounds() {
        LatLng topLeft = fromScreenLocation(new PointF(0, 0));
        LatLng bottomRight = fromScreenLocation(new PointF(view.getWidth(), view.getHeight()));
        return new LatLngBounds(topLeft.getLatitude(), bottomRight.getLongitude(),
                bottomRight.getLatitude(), topLeft.getLongitude());
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        double zoom = transform.getCameraPosition().zoom;
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / (512.0 * Math.pow(2.0, zoom));
    }
}
