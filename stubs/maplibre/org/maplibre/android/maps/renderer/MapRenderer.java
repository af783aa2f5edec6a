// Stand-in for MapLibre's org.maplibre.android.maps.renderer.MapRenderer (the real SDK's native
// renderer cannot load here): it records the lifecycle state it is put in; subclasses supply the
// view and the event queue.
package org.maplibre.android.maps.renderer;

import android.content.Context;
import android.view.View;

public abstract class MapRenderer {
    private final Context context;
    private final String localIdeographFontFamily;
    private boolean started;
    private boolean paused;
    private boolean destroyed;

    public enum RenderingRefreshMode {
        WHEN_DIRTY,
        CONTINUOUS
    }

    /**
     * The constructor only stores its two arguments. MapLibre's MapRenderer also sets up its
     * native renderer at this point.
     */
    public MapRenderer(Context context, String localIdeographFontFamily) {
        this.context = context;
        this.localIdeographFontFamily = localIdeographFontFamily;
    }

    public Context getContext() {
        return context;
    }

    public String getLocalIdeographFontFamily() {
        return localIdeographFontFamily;
    }

    public void onStart() {
        started = true;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public abstract View getView();

    public abstract void setRenderingRefreshMode(RenderingRefreshMode mode);

    public abstract RenderingRefreshMode getRenderingRefreshMode();

    public abstract void requestRender();

    public abstract void queueEvent(Runnable runnable);

    public abstract void waitForEmpty();
}
