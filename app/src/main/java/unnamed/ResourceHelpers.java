package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource lookups that give null instead of throwing for a missing resource. */
public final class ResourceHelpers {
    private ResourceHelpers() {
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
