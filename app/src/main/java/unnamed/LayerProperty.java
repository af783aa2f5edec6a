package unnamed;

import org.maplibre.android.style.layers.PaintPropertyValue;

/** A paint property of a map layer (colour, width, radius...), a plain value or an expression. */
public final class LayerProperty extends PaintPropertyValue<Object> {
    public LayerProperty(String name, Object value) {
        super(name, value);
    }
}
