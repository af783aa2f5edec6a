package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A shape background whose corners morph with an interpolation value, registered for the bottom
 * sheet behavior it belongs to.
 */
public class InterpolatedShapeDrawable extends MaterialShapeDrawable {
    private static final Map<BottomSheetBehavior, InterpolatedShapeDrawable> BY_BEHAVIOR = new WeakHashMap<>();

    public InterpolatedShapeDrawable(ShapeAppearanceModel shape, BottomSheetBehavior behavior) {
        super(shape);
        BY_BEHAVIOR.put(behavior, this);
    }

    /** The drawable registered for behavior, or null if it has none. */
    public static InterpolatedShapeDrawable forBehavior(BottomSheetBehavior behavior) {
        return BY_BEHAVIOR.get(behavior);
    }
}
