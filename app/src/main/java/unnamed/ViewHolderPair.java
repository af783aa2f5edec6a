package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The thumb and track of a scrollbar drawn by hostView, which fade together. */
public final class ViewHolderPair {
    public final Drawable thumbDrawable;
    public final Drawable trackDrawable;
    public final View hostView;

    public ViewHolderPair(Drawable thumbDrawable, Drawable trackDrawable, View hostView) {
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.hostView = hostView;
    }
}
