package unnamed;

import org.maplibre.android.style.layers.PaintPropertyValue;

/** A paint property of the user-position layers. */
public final class PaintProperty extends PaintPropertyValue<Object> {
    public PaintProperty(String name, Object value) {
        super(name, value);
    }
}
