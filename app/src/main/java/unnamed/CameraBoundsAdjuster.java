/*
 * Keeps a MapLibre camera inside a fixed geographic area, held in padding, and within a zoom
 * range. Each camera move start and each camera idle runs updateBounds, which projects the view's
 * corners to the area now visible. applyZoom then rescales zoom so that area fits the limits, and
 * adjustCamera narrows where the camera target may go so the view stays inside them. lastZoom and
 * lastBounds remember what was last sent so near-identical updates are not sent again, inUpdate
 * drops calls that arrive while an update runs, and disabled pauses everything until run clears
 * it.
 */
package unnamed;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.camera.CameraUpdateFactory;

import android.graphics.PointF;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapView;

public final class CameraBoundsAdjuster implements CameraChangeListener, CameraIdleListener, Runnable {
    public final MapView mapView;
    public final MapLibreMap map;
    public final GeoBounds padding;
    public final double minZoom;
    public final double maxZoom;
    /**
     * NaN means no zoom was applied yet, so the first applyZoom always moves the camera.
     */
    public double lastZoom = Double.NaN;
    /**
     * Null means no target range was set yet, so the first adjustCamera always sets one; remember
     * can preset it.
     */
    public LatLngBounds lastBounds = null;
    /**
     * True only while updateBounds runs; any updateBounds call arriving then returns at once.
     */
    public boolean inUpdate = false;
    /**
     * While true, updateBounds does nothing; run sets it back to false and updates at once.
     */
    public boolean disabled = false;

    public CameraBoundsAdjuster(MapView mapView, MapLibreMap map, GeoBounds geoBounds, double minZoom, double maxZoom) {
        this.mapView = mapView;
        this.map = map;
        this.padding = geoBounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    /**
     * Reads the current camera target and measures from it to each edge of the visible bounds,
     * taking negative distances as zero. These gaps shrink the limit area into the range the
     * target may take. With limits from latitude 40 to 50, and the target 1 degree below the
     * visible north edge and 1 degree above the south edge, the target may go from 41 to 49.
     */
    public void adjustCamera(LatLngBounds bounds) {
        MapLibreMap map = this.map;
        LatLng latLng = map.getCameraPosition().target;
        if (latLng != null) {
            GeoBounds geoBounds = this.padding;
            double limitEast = geoBounds.longitudeEast;
            double limitWest = geoBounds.longitudeWest;
            double limitNorth = geoBounds.latitudeNorth;
            double limitSouth = geoBounds.latitudeSouth;
            double northGap = bounds.latitudeNorth - latLng.getLatitude();
            if (northGap < 0.0d) {
                northGap = 0.0d;
            }
            double southGap = latLng.getLatitude() - bounds.latitudeSouth;
            if (southGap < 0.0d) {
                southGap = 0.0d;
            }
            double eastGap = bounds.longitudeEast - latLng.getLongitude();
            if (eastGap < 0.0d) {
                eastGap = 0.0d;
            }
            double westGap = latLng.getLongitude() - bounds.longitudeWest;
            if (westGap < 0.0d) {
                westGap = 0.0d;
            }
            double centerLatitude = (limitSouth + limitNorth) / 2.0d;
            double centerLongitude = (limitWest + limitEast) / 2.0d;
            // A center outside the valid latitude or longitude range is reported through Failures,
            // and the method returns without touching the camera.
            if (!(-90.0d <= centerLatitude) || !(centerLatitude <= 90.0d)) {
                Failures.report("latitude out of bounds: " + centerLatitude);
                return;
            }
            if (!(-180.0d <= centerLongitude) || !(centerLongitude <= 180.0d)) {
                Failures.report("longitude out of bounds: " + centerLongitude);
                return;
            }
            // Range the camera target may take so the visible area stays inside the limits;
            // where the visible area is larger than the limits, the target is pinned to their center.
            double minLatitude = limitSouth + southGap;
            double maxLatitude = limitNorth - northGap;
            double minLongitude = limitWest + westGap;
            double maxLongitude = limitEast - eastGap;
            boolean fitsLatitude = minLatitude <= maxLatitude;
            boolean fitsLongitude = minLongitude <= maxLongitude;
            // Example: gaps of 6 north and south against limits 40 to 50 give a minimum of 46 and
            // a maximum of 44, so both ends become 45.
            if (!fitsLatitude) {
                minLatitude = centerLatitude;
            }
            if (!fitsLongitude) {
                minLongitude = centerLongitude;
            }
            if (!fitsLatitude) {
                maxLatitude = centerLatitude;
            }
            if (!fitsLongitude) {
                maxLongitude = centerLongitude;
            }
            if (!(minLatitude <= maxLatitude)) {
                Failures.report("bounding box inverted in latitude");
                return;
            }
            if (!(minLongitude <= maxLongitude)) {
                Failures.report("bounding box inverted in longitude");
                return;
            }
            BoundsChecker.validate(maxLatitude, maxLongitude, minLatitude, minLongitude);
            LatLngBounds latLngBounds = new LatLngBounds(maxLatitude, maxLongitude, minLatitude, minLongitude);
            LatLngBounds previousBounds = this.lastBounds;
            // The new range is sent only when none was sent yet or some edge moved by more than
            // 0.00001 degrees, so repeated updates of an unchanged view do not reapply it.
            if (previousBounds == null || Math.abs(latLngBounds.latitudeNorth - previousBounds.latitudeNorth) > 1.0E-5d || Math.abs(latLngBounds.latitudeSouth - previousBounds.latitudeSouth) > 1.0E-5d || Math.abs(latLngBounds.longitudeEast - previousBounds.longitudeEast) > 1.0E-5d || Math.abs(latLngBounds.longitudeWest - previousBounds.longitudeWest) > 1.0E-5d) {
                this.lastBounds = latLngBounds;
                map.setLatLngBoundsForCameraTarget(latLngBounds);
            }
        }
    }

    /**
     * Divides each visible span by the matching limit span and keeps the larger ratio, so the axis
     * that overflows more decides. The logarithm of that ratio, divided by ZoomConstants.LOG_BASE,
     * is added to the current zoom: a ratio above 1 raises zoom, a ratio below 1 lowers it, and
     * exactly 1 leaves it.
     */
    public void applyZoom(LatLngBounds bounds) {
        MapLibreMap map = this.map;
        double zoom = map.getCameraPosition().zoom;
        double latitudeSpan = bounds.getLatitudeSpan();
        double longitudeSpan = bounds.getLongitudeSpan();
        GeoBounds geoBounds = this.padding;
        // The rescaling is skipped when the limit area does not report itself valid or the ratio
        // is zero or below, so the current zoom is kept.
        if (geoBounds.isValid()) {
            double max = Math.max(latitudeSpan / (geoBounds.latitudeNorth - geoBounds.latitudeSouth), longitudeSpan / (geoBounds.longitudeEast - geoBounds.longitudeWest));
            if (!(max <= 0.0d)) {
                zoom += Math.log(max) / ZoomConstants.LOG_BASE;
            }
        }
        // After CacheFactory.clamp with the zoom range, the camera moves only if no zoom was
        // applied before or the new value differs from the last by more than 0.01.
        double clamped = CacheFactory.clamp(zoom, this.minZoom, this.maxZoom);
        double previousZoom = this.lastZoom;
        if (!Double.isNaN(previousZoom) && !(Math.abs(clamped - previousZoom) > 0.01d)) {
            return;
        }
        this.lastZoom = clamped;
        map.moveCamera(CameraUpdateFactory.zoomTo(clamped));
    }

    /**
     * Projects the view's center and four corners to map coordinates. Each corner's bearing from
     * the center puts it on the east or west side. On each side, the corner farthest in longitude
     * gives that edge, while north and south are the highest and lowest corner latitudes.
     */
    public LatLngBounds computeVisibleBounds() {
        Projection projection = this.map.getProjection();
        View view = this.mapView;
        float width = view.getWidth();
        float height = view.getHeight();
        LatLng center = projection.fromScreenLocation(new PointF((width - 0.0f) / 2.0f + 0.0f, (height - 0.0f) / 2.0f + 0.0f));
        LatLng topLeft = projection.fromScreenLocation(new PointF(0.0f, 0.0f));
        LatLng topRight = projection.fromScreenLocation(new PointF(width, 0.0f));
        LatLng bottomRight = projection.fromScreenLocation(new PointF(width, height));
        LatLng bottomLeft = projection.fromScreenLocation(new PointF(0.0f, height));
        List<LatLng> corners = Arrays.asList(topRight, bottomRight, bottomLeft, topLeft);
        double north = -90.0d;
        double south = 90.0d;
        double east = 0.0d;
        double west = 0.0d;
        double maxWestSpan = 0.0d;
        double maxEastSpan = 0.0d;
        for (LatLng corner : corners) {
            double centerLongitude = Math.toRadians(center.getLongitude());
            double cornerLongitude = Math.toRadians(corner.getLongitude());
            double centerLatitude = Math.toRadians(center.getLatitude());
            double cornerLatitude = Math.toRadians(corner.getLatitude());
            double deltaLongitude = cornerLongitude - centerLongitude;
            double y = Math.cos(cornerLatitude) * Math.sin(deltaLongitude);
            double x = Math.sin(cornerLatitude) * Math.cos(centerLatitude) - Math.cos(deltaLongitude) * (Math.cos(cornerLatitude) * Math.sin(centerLatitude));
            // The bearing from the center to the corner tells on which side of the center the corner lies.
            if (Math.atan2(y, x) % 6.283185307179586d * 180.0d / 3.141592653589793d >= 0.0d) {
                double cornerLon = corner.getLongitude();
                double centerLon = center.getLongitude();
                // The distance is measured eastward from the center and wraps past 180: a center
                // at 179 and a corner at -179 give 358, so 360 - 358 = 2.
                double abs = Math.abs(cornerLon - centerLon);
                if (!(cornerLon > centerLon)) {
                    abs = 360.0d - abs;
                }
                if (abs > maxEastSpan) {
                    east = corner.getLongitude();
                    maxEastSpan = abs;
                }
            } else {
                double centerLon = center.getLongitude();
                double cornerLon = corner.getLongitude();
                double abs = Math.abs(centerLon - cornerLon);
                if (!(centerLon > cornerLon)) {
                    abs = 360.0d - abs;
                }
                if (abs > maxWestSpan) {
                    west = corner.getLongitude();
                    maxWestSpan = abs;
                }
            }
            if (north < corner.getLatitude()) {
                north = corner.getLatitude();
            }
            if (south > corner.getLatitude()) {
                south = corner.getLatitude();
            }
        }
        // When east is below west, the view crosses the antimeridian, so 360 is added to east to
        // keep the span positive; only the bounds are taken from the LatLngBoundsResult.
        LatLngBounds latLngBounds = (east < west ? new LatLngBoundsResult(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east + 360.0d, south, west)) : new LatLngBoundsResult(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east, south, west))).bounds;
        // A zero span gives null, and updateBounds then skips the update; this happens when the
        // view has neither width nor height yet, since every screen point then projects to the
        // same place.
        if (latLngBounds.getLatitudeSpan() > 0.0d && latLngBounds.getLongitudeSpan() > 0.0d) {
            return latLngBounds;
        }
        return null;
    }

    @Override
    public void onCameraIdle() {
        updateBounds();
    }

    @Override
    public void onCameraMoveStarted(boolean z) {
        updateBounds();
    }

    /**
     * Zoom is applied first and the target range second, both from the bounds measured before the
     * zoom change, while adjustCamera reads the camera target afresh. The finally block clears
     * inUpdate even when a step throws, so later updates are not blocked.
     */
    public void updateBounds() {
        if (this.disabled || this.inUpdate) {
            return;
        }
        this.inUpdate = true;
        try {
            LatLngBounds computeVisibleBounds = computeVisibleBounds();
            if (computeVisibleBounds != null) {
                applyZoom(computeVisibleBounds);
                adjustCamera(computeVisibleBounds);
            }
        } finally {
            this.inUpdate = false;
        }
    }

    // Controls the journey screen uses around its own camera moves.

    /** Bounds waiting to be applied; dropped when the screen moves the camera itself. */
    public LatLngBounds pendingBounds = null;
    /** The position the camera follows, if any. */
    public final Tracker tracker = new Tracker();

    /** The area the map shows now, or null before the view has a size. */
    public LatLngBounds visibleBounds() {
        return computeVisibleBounds();
    }

    /** Takes bounds as the last applied ones, so the next check compares against them. */
    public void remember(LatLngBounds bounds) {
        // If these bounds are within 0.00001 degrees of the next computed range on every edge,
        // adjustCamera skips setting it.
        this.lastBounds = bounds;
    }

    /** Checks the camera again after a pause (disabled set back to false by the caller). */
    public void resume() {
        updateBounds();
    }

    /** The target the camera keeps in view; null follows nothing. */
    public static final class Tracker {
        public LatLng target;

        public void setTarget(LatLng target) {
            this.target = target;
        }
    }

    /** Run when the journey screen's own camera move ends: the adjuster takes over again. */
    @Override
    public void run() {
        // disabled must be cleared first, since updateBounds returns at once while it is set.
        this.disabled = false;
        resume();
    }
}
