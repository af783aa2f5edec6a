package unnamed;

import com.google.android.material.shape.CornerSize;

/**
 * The parts of a shape: a treatment and a size for each corner and a treatment for each edge.
 * Built by ShapeAppearanceModelBuilder.
 */
public final class ShapeAppearanceModel {
    public DigitMappingKt topLeftCorner;
    public DigitMappingKt topRightCorner;
    public DigitMappingKt bottomRightCorner;
    public DigitMappingKt bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /** Starts with every part unset; marker tells this constructor apart from others. */
    public ShapeAppearanceModel(int marker) {
    }
}
