/*
 * Holds the four view corners projected to map coordinates and the lat/lng box enclosing them.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/** The visible area: the four projected view corners and the box around them. */
public final class LatLngBoundsResult {
    public final LatLng topLeft;
    public final LatLng topRight;
    public final LatLng bottomLeft;
    public final LatLng bottomRight;
    /**
     * With a rotated or tilted map the corners form no axis-aligned rectangle, so this box can
     * cover more than the view shows.
     */
    public final LatLngBounds bounds;

    public LatLngBoundsResult(LatLng topLeft, LatLng topRight, LatLng bottomLeft, LatLng bottomRight, LatLngBounds bounds) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.bounds = bounds;
    }
}
