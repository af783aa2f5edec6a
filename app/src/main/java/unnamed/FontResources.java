package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class FontResources {
    private FontResources() {
    }

    /**
     * Loads the font resource {@code id} through AndroidX's font loading, which caches it.
     * {@code value} receives the resource's value.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean fromLayout, boolean cachedOnly) {
        context.getResources().getValue(id, value, true);
        return ResourcesCompat.getFont(context, id);
    }
}
