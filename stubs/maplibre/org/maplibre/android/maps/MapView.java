// Stand-in for MapLibre's org.maplibre.android.maps.MapView (the real SDK's native renderer
// cannot load here). A plain FrameLayout that creates its MapLibreMap when started (the point
// where the real renderer would have its surface), hands it to the queued OnMapReadyCallbacks and
// tells the camera and style listeners. Only MapView's public API is offered: the lifecycle calls
// (onCreate ... onDestroy, onSaveInstanceState), getMapAsync and the change listeners.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.renderer.MapRenderer;

public class MapView extends FrameLayout {
    /** The renderer; paused and resumed with the view. */
    private MapRenderer mapRenderer;
    /** The map, null until the view has been started. */
    private MapLibreMap maplibreMap;
    /** State restored by onCreate, applied when the map is created. */
    private Bundle savedState;
    /** Callbacks waiting for the map. */
    private final MapCallback mapCallback = new MapCallback();

    private final List<OnCameraWillChangeListener> cameraWillChange = new ArrayList<>();
    private final List<OnCameraDidChangeListener> cameraDidChange = new ArrayList<>();
    private final List<OnDidFinishLoadingStyleListener> styleLoaded = new ArrayList<>();
    private boolean started;
    private boolean destroyed;
    private boolean lowMemory;

    public MapView(Context context) {
        super(context);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        final View surface = new View(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mapRenderer = new ImmediateRenderer(context, surface);
    }

    public interface OnCameraWillChangeListener {
        void onCameraWillChange(boolean animated);
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    // ---- lifecycle

    /** Keeps the saved map state when the bundle says there is one, as the real view does. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("maplibre_savedState")) {
            savedState = savedInstanceState;
        }
    }

    public void onStart() {
        // After onDestroy no new map is made, so callbacks queued through getMapAsync from then on
        // never run.
        if (destroyed) {
            return;
        }
        started = true;
        mapRenderer.onStart();
        if (maplibreMap == null) {
            Transform transform = new Transform(this);
            maplibreMap = new MapLibreMap(this, transform, new Projection(this, transform));
            restoreState(savedState);
            mapCallback.onMapReady(maplibreMap);
        }
    }

    public void onResume() {
        mapRenderer.onResume();
    }

    public void onPause() {
        mapRenderer.onPause();
    }

    public void onStop() {
        started = false;
        mapRenderer.onStop();
    }

    public void onDestroy() {
        destroyed = true;
        mapCallback.clear();
        cameraWillChange.clear();
        cameraDidChange.clear();
        styleLoaded.clear();
        mapRenderer.onDestroy();
        maplibreMap = null;
    }

    /**
     * Only records the signal, and nothing is freed, unlike MapLibre, which passes it on to the
     * native map.
     */
    public void onLowMemory() {
        lowMemory = true;
    }

    /** Writes the camera under "maplibre_" keys and marks the bundle as holding map state. */
    public void onSaveInstanceState(Bundle outState) {
        // Only the camera is saved, whereas MapLibre also saves its UI and gesture settings in
        // this bundle.
        if (maplibreMap != null) {
            CameraPosition camera = maplibreMap.getCameraPosition();
            outState.putBoolean("maplibre_savedState", true);
            if (camera.target != null) {
                outState.putDouble("maplibre_cameraLatitude", camera.target.getLatitude());
                outState.putDouble("maplibre_cameraLongitude", camera.target.getLongitude());
            }
            outState.putDouble("maplibre_cameraZoom", camera.zoom);
            outState.putDouble("maplibre_cameraTilt", camera.tilt);
            outState.putDouble("maplibre_cameraBearing", camera.bearing);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean wasLowMemorySignalled() {
        return lowMemory;
    }

    private void restoreState(Bundle state) {
        if (state == null || !state.containsKey("maplibre_cameraLatitude")) {
            return;
        }
        maplibreMap.moveCamera(map -> new CameraPosition(
                new org.maplibre.android.geometry.LatLng(state.getDouble("maplibre_cameraLatitude"),
                        state.getDouble("maplibre_cameraLongitude")),
                state.getDouble("maplibre_cameraZoom"), state.getDouble("maplibre_cameraTilt"),
                state.getDouble("maplibre_cameraBearing")));
    }

    // ---- map access and listeners

    public void getMapAsync(OnMapReadyCallback callback) {
        if (maplibreMap != null) {
            callback.onMapReady(maplibreMap);
        } else {
            mapCallback.add(callback);
        }
    }

    public void addOnCameraWillChangeListener(OnCameraWillChangeListener listener) {
        cameraWillChange.add(listener);
    }

    public void removeOnCameraWillChangeListener(OnCameraWillChangeListener listener) {
        cameraWillChange.remove(listener);
    }

    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChange.add(listener);
    }

    public void removeOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChange.remove(listener);
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleLoaded.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleLoaded.remove(listener);
    }

    void notifyCameraWillChange(boolean animated) {
        for (OnCameraWillChangeListener listener : new ArrayList<>(cameraWillChange)) {
            listener.onCameraWillChange(animated);
        }
    }

    void notifyCameraDidChange(boolean animated) {
        for (OnCameraDidChangeListener listener : new ArrayList<>(cameraDidChange)) {
            listener.onCameraDidChange(animated);
        }
    }

    void notifyStyleLoaded() {
        for (OnDidFinishLoadingStyleListener listener : new ArrayList<>(styleLoaded)) {
            listener.onDidFinishLoadingStyle();
        }
    }

    /** Renderer of the stand-in: there is no GL thread, so queued events run at once. */
    static final class ImmediateRenderer extends MapRenderer {
        private final View view;
        private RenderingRefreshMode mode = RenderingRefreshMode.WHEN_DIRTY;

        ImmediateRenderer(Context context, View view) {
            super(context, null);
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setRenderingRefreshMode(RenderingRefreshMode mode) {
            this.mode = mode;
        }

        @Override
        public RenderingRefreshMode getRenderingRefreshMode() {
            return mode;
        }

        @Override
        public void requestRender() {
            // Only invalidates the placeholder surface view; no map frame is drawn.
            view.invalidate();
        }

        @Override
        public void queueEvent(Runnable runnable) {
            runnable.run();
        }

        /**
         * Empty because queueEvent runs each event at once, so nothing is ever pending. A real
         * renderer waits here for its GL queue to drain.
         */
        @Override
        public void waitForEmpty() {
        }
    }
}
