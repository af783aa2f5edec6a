package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Colours and images for the user-position layers (same forms as MapStyleUtils). */
public final class GraphicsHelpers {
    private GraphicsHelpers() {
    }

    public static String toColorString(int color) {
        return MapStyleUtils.toColorString(color);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return MapStyleUtils.toBitmap(drawable);
    }
}
