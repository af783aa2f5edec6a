/*
 * Adapts a MapLibreGLSurfaceView to the MapRenderer interface. View and refresh-mode calls pass
 * straight to the surface view, while start, stop, event queueing, render requests and queue
 * draining act on the RenderThread found for that view. Each of those calls takes the thread's
 * lock, changes its flags or queue, and notifies all waiters. onStart, onStop and waitForEmpty
 * then wait on the same lock until the expected state is seen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView;

public abstract class SurfaceRenderer extends MapRenderer {
    public final MapLibreGLSurfaceView surfaceView;

    public SurfaceRenderer(Context context, MapLibreGLSurfaceView surfaceView2, String localIdeographFontFamily) {
        super(context, localIdeographFontFamily);
        surfaceView = surfaceView2;
        // A StatementHolder for this renderer becomes the surface view's detached listener.
        surfaceView.setDetachedListener(new StatementHolder(this, false));
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final RenderingRefreshMode getRenderingRefreshMode() {
        return this.surfaceView.getRenderingRefreshMode();
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final View getView() {
        return this.surfaceView;
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final void onStart() {
        RenderThread renderThread = RenderThread.of(this.surfaceView);
        synchronized (renderThread.lock) {
            // Clears any pause request and asks for a render, resetting renderComplete so the wait
            // below needs a fresh completion.
            renderThread.pauseRequested = false;
            renderThread.renderRequested = true;
            renderThread.renderComplete = false;
            renderThread.lock.notifyAll();
            // Blocks until the thread has exited, is no longer paused, or marks a render complete.
            // An interrupt restores the interrupt flag instead of ending the wait.
            while (!renderThread.exited && renderThread.paused && !renderThread.renderComplete) {
                try {
                    renderThread.lock.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final void onStop() {
        RenderThread renderThread = RenderThread.of(this.surfaceView);
        synchronized (renderThread.lock) {
            renderThread.pauseRequested = true;
            renderThread.lock.notifyAll();
            // Returns once the thread is paused or has exited.
            while (!renderThread.exited && !renderThread.paused) {
                try {
                    renderThread.lock.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final void queueEvent(Runnable runnable) {
        RenderThread renderThread = RenderThread.of(this.surfaceView);
        synchronized (renderThread.lock) {
            renderThread.eventQueue.add(runnable);
            renderThread.lock.notifyAll();
        }
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final void requestRender() {
        RenderThread renderThread = RenderThread.of(this.surfaceView);
        synchronized (renderThread.lock) {
            renderThread.renderRequested = true;
            renderThread.lock.notifyAll();
        }
    }

    @Override
    // org.maplibre.android.maps.renderer.MapRenderer
    public final void setRenderingRefreshMode(RenderingRefreshMode mode) {
        this.surfaceView.setRenderingRefreshMode(mode);
    }

    @Override // org.maplibre.android.maps.renderer.MapRenderer
    public final void waitForEmpty() {
        RenderThread renderThread = RenderThread.of(this.surfaceView);
        synchronized (renderThread.lock) {
            // Returns at once on an empty queue; otherwise waits for a notify on the lock and
            // rechecks.
            while (!renderThread.eventQueue.isEmpty()) {
                try {
                    renderThread.lock.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
