// Stand-in for MapLibre's org.maplibre.android.maps.OnMapReadyCallback (the real SDK cannot load here).
package org.maplibre.android.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapLibreMap maplibreMap);
}
