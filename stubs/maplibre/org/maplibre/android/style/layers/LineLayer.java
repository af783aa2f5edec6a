// Stand-in for MapLibre's org.maplibre.android.style.layers.LineLayer (the real SDK cannot load here):
// a Layer that keeps what it is given (see Layer).
package org.maplibre.android.style.layers;

public class LineLayer extends Layer {
    public LineLayer() {
        super();
    }

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
