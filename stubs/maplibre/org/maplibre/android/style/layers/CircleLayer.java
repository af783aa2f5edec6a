// Stand-in for MapLibre's org.maplibre.android.style.layers.CircleLayer (the real SDK cannot load here):
// a Layer that keeps what it is given (see Layer).
package org.maplibre.android.style.layers;

public class CircleLayer extends Layer {
    public CircleLayer() {
        super();
    }

    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
