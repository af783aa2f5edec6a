package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/** Computes the outline path of a shape within bounds, through Material's path provider. */
public final class ShapePathCalculator {
    public static final ShapePathCalculator instance = new ShapePathCalculator();

    /**
     * Writes the outline of target's shape within bounds into path. cornerSizeOverrides, when not
     * null, holds one size per corner; interpolation 1 draws the full shape.
     */
    public void calculatePath(RevealTarget target, float[] cornerSizeOverrides, float interpolation, RectF bounds,
                              ShapeAppearancePathProvider.PathListener listener, Path path) {
        ShapeAppearancePathProvider.getInstance().calculatePath(target.model, cornerSizeOverrides, interpolation, bounds, listener, path);
    }
}
