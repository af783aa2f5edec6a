// Stand-in for MapLibre's MapView.MapCallback (the real SDK cannot load here): the queue of
// OnMapReadyCallback waiting for the map. Field "a" is the list name the app's minified code
// reaches.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;

public final class MapCallback {
    public final List<OnMapReadyCallback> a = new ArrayList<>();

    /** Hands the ready map to every queued callback, in order, and empties the queue. */
    void onMapReady(MapLibreMap map) {
        List<OnMapReadyCallback> queued = new ArrayList<>(a);
        a.clear();
        for (OnMapReadyCallback callback : queued) {
            callback.onMapReady(map);
        }
    }
}
