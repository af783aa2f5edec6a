// Stand-in for MapLibre's LayoutPropertyValue (the real SDK cannot load here): a layout property.
package org.maplibre.android.style.layers;

public class LayoutPropertyValue<T> extends PropertyValue<T> {
    public LayoutPropertyValue(String name, T value) {
        super(name, value);
    }
}
