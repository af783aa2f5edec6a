// Stand-in for MapLibre's org.maplibre.android.camera.CameraUpdate (the real SDK cannot load
// here): turns the map's current state into the camera position to move to.
package org.maplibre.android.camera;

import org.maplibre.android.maps.MapLibreMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapLibreMap maplibreMap);
}
