package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/** What a ShapedDrawable draws: its shape and fill color. Copied when the drawable mutates. */
public class DrawableState {
    public ShapeAppearanceModel shape;
    public int fillColor;

    public DrawableState(ShapeAppearanceModel shape, int fillColor) {
        this.shape = shape;
        this.fillColor = fillColor;
    }

    public DrawableState(DrawableState other) {
        this.shape = other.shape;
        this.fillColor = other.fillColor;
    }
}
