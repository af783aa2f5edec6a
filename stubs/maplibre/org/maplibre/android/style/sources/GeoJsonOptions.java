// Stand-in for MapLibre's org.maplibre.android.style.sources.GeoJsonOptions (the real SDK cannot
// load here): the source options as a name-to-value map, as in the real class.
package org.maplibre.android.style.sources;

import java.util.HashMap;

public class GeoJsonOptions extends HashMap<String, Object> {
    public GeoJsonOptions withCluster(boolean cluster) {
        put("cluster", cluster);
        return this;
    }

    public GeoJsonOptions withClusterRadius(int radius) {
        put("clusterRadius", radius);
        return this;
    }

    public GeoJsonOptions withClusterMaxZoom(int maxZoom) {
        put("clusterMaxZoom", maxZoom);
        return this;
    }

    public GeoJsonOptions withMaxZoom(int maxZoom) {
        put("maxzoom", maxZoom);
        return this;
    }
}
