/*
 * Base class for a layout constraint keyed by source id, flags and an optional tag, with an
 * untyped map of custom values. Subclasses provide copying, key collection and attribute loading
 * and parsing; copyFrom lets a subclass's copy start from the shared base fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class LayoutConstraint {
    public int sourceId = -1;
    public int flags = -1;
    public String tag = null;
    public HashMap customValues;

    public LayoutConstraint() {
    }

    public abstract LayoutConstraint copy();

    public LayoutConstraint copyFrom(LayoutConstraint src) {
        this.sourceId = src.sourceId;
        this.flags = src.flags;
        this.tag = src.tag;
        // The same map instance is shared with src, so later changes to one object's custom values
        // show up in the other.
        this.customValues = src.customValues;
        return this;
    }

    public abstract void collectKeys(HashSet keys);

    public abstract void loadAttributes(HashMap attributes);

    public abstract void parseAttributes(Context context, AttributeSet attrs);

    public static float toFloat(Number value) {
        // A Float is returned as is; any other Number is parsed from its string, so a string that
        // is not a float throws NumberFormatException.
        return value instanceof Float ? ((Float)value) : Float.parseFloat(value.toString());
    }

    public void addValues(HashMap map) {
    }
}
