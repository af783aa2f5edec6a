/*
 * Base for reveal clipping: subclasses apply the clip to a layout and report whether they are
 * clipping. updateClipPath rebuilds the shared clipPath from revealBounds and target.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class RevealHelper {
    public final Path clipPath = new Path();
    public boolean isDirty = false;
    public boolean isRevealing = false;
    public RectF revealBounds = new RectF();
    public RevealTarget target;

    public abstract void applyClip(FrameLayout frameLayout);

    public abstract boolean isClipping();

    public final void updateClipPath() {
        RectF rectF = this.revealBounds;
        // The path is rebuilt only for a rectangle that is not inverted and when a target is set;
        // otherwise clipPath keeps its previous contents.
        if (rectF.left <= rectF.right && rectF.top <= rectF.bottom) {
            RevealTarget revealTarget = this.target;
            if (revealTarget != null) {
                ShapePathCalculator.instance.calculatePath(revealTarget, null, 1.0f, rectF, null, this.clipPath);
            }
        }
    }
}
