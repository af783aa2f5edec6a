// Stand-in for MapLibre's org.maplibre.android.style.layers.FillLayer (the real SDK cannot load here):
// a Layer that keeps what it is given (see Layer).
package org.maplibre.android.style.layers;

public class FillLayer extends Layer {
    public FillLayer() {
        super();
    }

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
