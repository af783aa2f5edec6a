// Stand-in for MapLibre's org.maplibre.android.maps.Style (the real SDK cannot load here): it
// keeps the sources, layers (in drawing order) and images handed to it, so a run can read them
// back.
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.Source;

/**
 * isFullyLoaded always gives true in this stub, since nothing here ever sets fullyLoaded to false;
 * MapLibre's Style reports false once the map has dropped or replaced it.
 */
public class Style {
    private final String uri;
    private final String json;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private boolean fullyLoaded = true;

    Style(String uri, String json) {
        this.uri = uri;
        this.json = json;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public String getUri() {
        return uri;
    }

    public String getJson() {
        return json;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public void addLayer(Layer layer) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    public void addLayerAbove(Layer layer, String above) {
        int index = indexOf(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    public Layer getLayer(String id) {
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String id) {
        int index = indexOf(id);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    private int indexOf(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private String uri;
        private String json;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder fromUrl(String url) {
            return fromUri(url);
        }

        public Builder fromJson(String json) {
            this.json = json;
            return this;
        }

        public String getUri() {
            return uri;
        }

        public String getJson() {
            return json;
        }

        Style build() {
            return new Style(uri, json);
        }
    }
}
