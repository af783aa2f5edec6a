// Stand-in for MapLibre's org.maplibre.android.utils.ThreadUtils (the real SDK cannot load here):
// checks that map and style calls come from the main thread, as the real SDK does.
package org.maplibre.android.utils;

import android.os.Looper;

public class ThreadUtils {
    /** Throws when called off the main thread; origin names the caller in the message. */
    public static void checkThread(String origin) {
        Looper main = Looper.getMainLooper();
        if (main != null && Looper.myLooper() != main) {
            throw new IllegalStateException(origin + ": map interactions should happen on the UI thread.");
        }
    }
}
