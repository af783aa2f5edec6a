package unnamed;

import android.graphics.drawable.Drawable;

/** A shadow drawable and how far it has faded in (0..1). */
public final class ShadowState {
    public final Drawable drawable;
    public float progress;

    public ShadowState(Drawable drawable) {
        this.drawable = drawable;
    }
}
