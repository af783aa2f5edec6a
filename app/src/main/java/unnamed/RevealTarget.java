package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/** The shape a reveal is clipped to. */
public final class RevealTarget {
    public final ShapeAppearanceModel model;

    public RevealTarget(ShapeAppearanceModel model) {
        this.model = model;
    }
}
