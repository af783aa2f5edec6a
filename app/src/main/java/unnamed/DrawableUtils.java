package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Thrown for a lateinit-style field read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * The endpoint stored under prefix ("prefix-label", "prefix-latitude", "prefix-longitude"), or
     * null when the bundle is null or holds no such endpoint.
     */
    public static JourneyEndpoint readPoint(Bundle bundle, String prefix) {
        if (bundle == null || !bundle.containsKey(prefix + "-latitude") || !bundle.containsKey(prefix + "-longitude")) {
            return null;
        }
        String label = bundle.getString(prefix + "-label");
        return new JourneyEndpoint(new GeoPoint(bundle.getDouble(prefix + "-latitude"), bundle.getDouble(prefix + "-longitude")),
                label != null ? label : "");
    }

    /** Sends each origin of the journey screen to observer while its view is started. */
    public static void observeOrigin(JourneyFragment fragment, FlowObserver observer) {
        observer.observe(fragment.originFlow);
    }

    /** Sends each destination of the journey screen to observer while its view is started. */
    public static void observeDestination(JourneyFragment fragment, FlowObserver observer) {
        observer.observe(fragment.destinationFlow);
    }

    /** The drawable, or null when the resource is missing. */
    public static Drawable getDrawable(Context context, int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
