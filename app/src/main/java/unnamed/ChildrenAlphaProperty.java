/*
 * Animatable property that fades all children of a ViewGroup together, keeping the last value in a
 * view tag so it can be read back.
 */
package unnamed;

import io.github.dorlaria.rouelibre.R;

import android.util.Property;
import android.view.ViewGroup;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    @Override
    public final Object get(Object target) {
        ViewGroup group = (ViewGroup)target;
        // A group that was never set reports fully opaque, 1.0.
        Float alpha = (Float)group.getTag(R.id.children_alpha_property_tag);
        if(alpha != null) {
            return alpha;
        }
        return 1.0F;
    }

    @Override
    public final void set(Object target, Object value) {
        ViewGroup group = (ViewGroup)target;
        Float alpha = (Float)value;
        float alphaValue = alpha;
        // Only children present at this moment are changed; children added later keep their own
        // alpha, though get still returns the stored value.
        group.setTag(R.id.children_alpha_property_tag, alpha);
        int childCount = group.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            group.getChildAt(i).setAlpha(alphaValue);
        }

    }

    public ChildrenAlphaProperty(Class type, String name) {
        super(type, name);
    }
}
