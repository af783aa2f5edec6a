package unnamed;

/** A view that can be revealed by a growing circle drawn over its content. */
public interface CircularRevealView {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo info);

    /** Draws the view's own content, under the reveal. */
    void drawContent(android.graphics.Canvas canvas);

    boolean isContentOpaque();
}
