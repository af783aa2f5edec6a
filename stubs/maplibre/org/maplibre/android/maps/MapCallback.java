// Stand-in for MapLibre's MapView.MapCallback (the real SDK cannot load here): the queue of
// OnMapReadyCallback waiting for the map, reached only by the stand-in's MapView.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;

final class MapCallback {
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    void add(OnMapReadyCallback callback) {
        callbacks.add(callback);
    }

    void clear() {
        callbacks.clear();
    }

    /** Hands the ready map to every queued callback, in order, and empties the queue. */
    void onMapReady(MapLibreMap map) {
        List<OnMapReadyCallback> queued = new ArrayList<>(callbacks);
        callbacks.clear();
        for (OnMapReadyCallback callback : queued) {
            callback.onMapReady(map);
        }
    }
}
