/*
 * Camera update holding a bounds box and four paddings; the target position is not fixed when the
 * update is built but is worked out by CameraUpdateFactory.fit, from the map it is given, each
 * time getCameraPosition is called.
 */
package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

/** Moves the camera so bounds fill the map view less the padding on each side (in pixels). */
public final class BoundsCameraUpdate implements CameraUpdate {
    public final LatLngBounds bounds;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public BoundsCameraUpdate(LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public CameraPosition getCameraPosition(MapLibreMap map) {
        // The paddings are passed in left, top, right, bottom order, as stored.
        return CameraUpdateFactory.fit(map, bounds, left, top, right, bottom);
    }
}
