/*
 * Animation property that reads and writes the float field m of a FocusRingDrawable; setValue
 * invalidates the drawable after each write so it is redrawn with the new value.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingAlphaProperty extends FloatProperty {
    @Override
    public final Object get(final Object object) {
        return ((FocusRingDrawable)object).m;
    }
    
    @Override
    public final void setValue(final Object object, final float n) {
        final FocusRingDrawable focusRingDrawable = (FocusRingDrawable)object;
        focusRingDrawable.m = n;
        focusRingDrawable.invalidateSelf();
    }

    public FocusRingAlphaProperty(final String name) {
        super(name);
    }
}
