package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Sets how opaque a collapsing toolbar's scrims are, through their drawables. */
public final class ScrimAlpha {
    private ScrimAlpha() {
    }

    /** alpha 0..255 for both the content scrim and the status bar scrim. */
    public static void set(CollapsingToolbarLayout layout, int alpha) {
        Drawable content = layout.getContentScrim();
        if (content != null) {
            content.mutate().setAlpha(alpha);
        }
        Drawable statusBar = layout.getStatusBarScrim();
        if (statusBar != null) {
            statusBar.mutate().setAlpha(alpha);
        }
        layout.invalidate();
    }
}
