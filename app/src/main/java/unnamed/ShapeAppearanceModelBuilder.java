/*
 * Collects the four corner treatments, four corner sizes and four edge treatments of a shape, and
 * build copies them into a new ShapeAppearanceModel. The no-argument constructor gives every part
 * a default corner treatment, a zero absolute size or EdgeTreatment(0). The int constructor leaves
 * all twelve parts null. The fields are typed Object and only cast in build, so a value of the
 * wrong type fails there with ClassCastException.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeAppearanceModelBuilder {
    public Object topLeftCorner;

    public Object topLeftCornerSize;
    public Object topEdge;

    public Object topRightCorner;
    public Object topRightCornerSize;
    public Object rightEdge;

    public Object bottomLeftCorner;
    public Object bottomLeftCornerSize;

    public Object leftEdge;

    public Object bottomRightCorner;
    public Object bottomRightCornerSize;

    public Object bottomEdge;

    public ShapeAppearanceModelBuilder() {
        topLeftCorner = new DefaultCornerTreatment();
        topRightCorner = new DefaultCornerTreatment();
        bottomRightCorner = new DefaultCornerTreatment();
        bottomLeftCorner = new DefaultCornerTreatment();

        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);

        topEdge = new EdgeTreatment(0);
        rightEdge = new EdgeTreatment(0);
        bottomEdge = new EdgeTreatment(0);
        leftEdge = new EdgeTreatment(0);
    }

    /** Leaves every part unset. */
    public ShapeAppearanceModelBuilder(int marker) {
    }

    /**
     * Each call makes a new model holding references to the builder's current parts. Reassigning a
     * builder field afterwards does not change models already built, and null parts are copied as
     * null.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.topLeftCorner = (DigitMappingKt) topLeftCorner;
        model.topRightCorner = (DigitMappingKt) topRightCorner;
        model.bottomRightCorner = (DigitMappingKt) bottomRightCorner;
        model.bottomLeftCorner = (DigitMappingKt) bottomLeftCorner;
        model.topLeftCornerSize = (CornerSize) topLeftCornerSize;
        model.topRightCornerSize = (CornerSize) topRightCornerSize;
        model.bottomRightCornerSize = (CornerSize) bottomRightCornerSize;
        model.bottomLeftCornerSize = (CornerSize) bottomLeftCornerSize;
        model.topEdge = (EdgeTreatment) topEdge;
        model.rightEdge = (EdgeTreatment) rightEdge;
        model.bottomEdge = (EdgeTreatment) bottomEdge;
        model.leftEdge = (EdgeTreatment) leftEdge;
        return model;
    }

    /**
     * Replaces only the four sizes, each with its own AbsoluteCornerSize. For example, 8.0f gives
     * every corner a size of 8.0, and the treatments and edges stay as they were.
     */
    public void setAllCornerSizes(final float size) {
        topLeftCornerSize = new AbsoluteCornerSize(size);
        topRightCornerSize = new AbsoluteCornerSize(size);
        bottomRightCornerSize = new AbsoluteCornerSize(size);
        bottomLeftCornerSize = new AbsoluteCornerSize(size);
    }
}
