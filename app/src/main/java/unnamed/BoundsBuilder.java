/*
 * Accumulates points in a public mutable list that callers fill directly, then builds one
 * LatLngBounds around all of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/** Collects points and builds the box around them; needs at least minPoints points. */
public final class BoundsBuilder {
    public final int minPoints;
    public final List<LatLng> points = new ArrayList<>();

    public BoundsBuilder(int minPoints) {
        this.minPoints = minPoints;
    }

    public LatLngBounds build() {
        // With minPoints 2 and one point added, this throws "Cannot build bounds from 1 points, 2
        // needed".
        if (points.size() < minPoints) {
            throw new IllegalStateException("Cannot build bounds from " + points.size() + " points, " + minPoints + " needed");
        }
        return new LatLngBounds.Builder().includes(points).build();
    }
}
