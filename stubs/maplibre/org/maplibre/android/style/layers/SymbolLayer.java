// Stand-in for MapLibre's org.maplibre.android.style.layers.SymbolLayer (the real SDK cannot load here):
// a Layer that keeps what it is given (see Layer).
package org.maplibre.android.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer() {
        super();
    }

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
