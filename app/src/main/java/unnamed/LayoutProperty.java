package unnamed;

import org.maplibre.android.style.layers.LayoutPropertyValue;

/** A layout property of the user-position layers (icon, rotation, overlap...). */
public final class LayoutProperty extends LayoutPropertyValue<Object> {
    public LayoutProperty(String name, Object value) {
        super(name, value);
    }
}
