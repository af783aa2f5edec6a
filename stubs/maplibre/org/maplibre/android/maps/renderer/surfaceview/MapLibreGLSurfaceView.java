// Stand-in for MapLibre's MapLibreGLSurfaceView (the real SDK's GL surface cannot load here): a
// SurfaceView that keeps its refresh mode and tells its detached listener when it leaves the window.
package org.maplibre.android.maps.renderer.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.maplibre.android.maps.renderer.MapRenderer;

public class MapLibreGLSurfaceView extends SurfaceView {
    private MapRenderer.RenderingRefreshMode renderingRefreshMode = MapRenderer.RenderingRefreshMode.WHEN_DIRTY;
    private OnGLSurfaceViewDetachedListener detachedListener;

    public interface OnGLSurfaceViewDetachedListener {
        void onGLSurfaceViewDetached();
    }

    public MapLibreGLSurfaceView(Context context) {
        super(context);
    }

    public MapLibreGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetachedListener(OnGLSurfaceViewDetachedListener listener) {
        this.detachedListener = listener;
    }

    public MapRenderer.RenderingRefreshMode getRenderingRefreshMode() {
        return renderingRefreshMode;
    }

    public void setRenderingRefreshMode(MapRenderer.RenderingRefreshMode mode) {
        this.renderingRefreshMode = mode;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (detachedListener != null) {
            detachedListener.onGLSurfaceViewDetached();
        }
        super.onDetachedFromWindow();
    }
}
