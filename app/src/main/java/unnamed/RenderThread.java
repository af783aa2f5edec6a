/*
 * Runs one worker thread per map surface view. The thread takes queued events and render requests
 * under a shared lock and signals every state change back to waiting callers. Events run first, in
 * queue order. A frame is rendered only when no event waits and the thread is not paused. An exit
 * request ends the loop before either.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The thread that runs a map surface's queued events and renders frames. All fields are guarded
 * by lock; every change is followed by lock.notifyAll so waiting callers see it.
 */
public final class RenderThread extends Thread {
    private static final Map<View, RenderThread> BY_VIEW = new WeakHashMap<>();

    public final Object lock = new Object();
    public final ArrayList<Runnable> eventQueue = new ArrayList<>();
    public boolean pauseRequested;
    public boolean paused;
    public boolean renderRequested;
    public boolean renderComplete;
    public boolean exitRequested;
    public boolean exited;
    public final View surfaceView;

    public RenderThread(View surfaceView) {
        super("MapRenderThread");
        this.surfaceView = surfaceView;
    }

    /** The render thread of a surface view, started on first use. */
    public static synchronized RenderThread of(View surfaceView) {
        RenderThread thread = BY_VIEW.get(surfaceView);
        if (thread == null) {
            thread = new RenderThread(surfaceView);
            BY_VIEW.put(surfaceView, thread);
            thread.start();
        }
        return thread;
    }

    public void requestExit() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                Runnable event = null;
                boolean render = false;
                synchronized (lock) {
                    // Waits here until there is work. Each pass checks exit, copies pauseRequested
                    // into paused, then takes an event or a render. It notifies before waiting so
                    // callers checking paused or the queue see the idle state.
                    while (true) {
                        if (exitRequested) {
                            return;
                        }
                        if (paused != pauseRequested) {
                            paused = pauseRequested;
                            lock.notifyAll();
                        }
                        if (!eventQueue.isEmpty()) {
                            event = eventQueue.remove(0);
                            break;
                        }
                        if (!paused && renderRequested) {
                            // Cleared before rendering, so a request made while this frame is
                            // posted triggers one more frame.
                            renderRequested = false;
                            render = true;
                            break;
                        }
                        lock.notifyAll();
                        lock.wait();
                    }
                }
                if (event != null) {
                    // Runs outside the lock, so callers can queue events or change flags while it
                    // runs.
                    event.run();
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    continue;
                }
                if (render) {
                    // Only asks the view to redraw on its UI thread. renderComplete is set once
                    // that request is posted and is not cleared here.
                    surfaceView.postInvalidate();
                    synchronized (lock) {
                        renderComplete = true;
                        lock.notifyAll();
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupted wait ends the thread; the interrupt flag is restored, and finally
            // still marks it exited.
            Thread.currentThread().interrupt();
        } finally {
            synchronized (lock) {
                exited = true;
                lock.notifyAll();
            }
        }
    }
}
