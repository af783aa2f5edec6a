/*
 * Layout property with a name and any value; it is used for strings, booleans, numbers and
 * expressions alike.
 */
package unnamed;

import org.maplibre.android.style.layers.LayoutPropertyValue;

public final class StringProperty extends LayoutPropertyValue<Object> {
    public StringProperty(String str, Object obj) {
        super(str, obj);
    }
}
