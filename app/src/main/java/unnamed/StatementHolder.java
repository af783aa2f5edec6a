package unnamed;

import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView;

/** Stops the renderer's render thread when its surface view leaves the window (unless kept). */
public final class StatementHolder implements MapLibreGLSurfaceView.OnGLSurfaceViewDetachedListener {
    public final SurfaceRenderer renderer;
    public final boolean keepRunning;

    public StatementHolder(SurfaceRenderer renderer, boolean keepRunning) {
        this.renderer = renderer;
        this.keepRunning = keepRunning;
    }

    @Override
    public void onGLSurfaceViewDetached() {
        if (!keepRunning) {
            RenderThread.of(renderer.surfaceView).requestExit();
        }
    }
}
