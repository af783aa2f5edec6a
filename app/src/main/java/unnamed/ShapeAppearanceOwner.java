/*
 * Accepts a RevealTarget through setShapeAppearanceModel.
 */
package unnamed;

public interface ShapeAppearanceOwner {
    void setShapeAppearanceModel(RevealTarget data);
}
