// Stand-in for MapLibre's org.maplibre.android.MapLibre: the real SDK needs its native renderer,
// which cannot load here. It only keeps the application context handed to getInstance.
package org.maplibre.android;

import android.content.Context;

public final class MapLibre {
    private static MapLibre instance;
    private final Context appContext;

    private MapLibre(Context appContext) {
        this.appContext = appContext;
    }

    /** Keeps the application context of the first caller, like the real singleton. */
    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MapLibre(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized Context getApplicationContext() {
        if (instance == null) {
            throw new IllegalStateException("MapLibre.getInstance(context) was not called");
        }
        return instance.appContext;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }
}
