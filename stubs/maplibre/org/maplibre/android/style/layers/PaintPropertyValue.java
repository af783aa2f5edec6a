// Stand-in for MapLibre's PaintPropertyValue (the real SDK cannot load here): a paint property.
package org.maplibre.android.style.layers;

public class PaintPropertyValue<T> extends PropertyValue<T> {
    public PaintPropertyValue(String name, T value) {
        super(name, value);
    }
}
