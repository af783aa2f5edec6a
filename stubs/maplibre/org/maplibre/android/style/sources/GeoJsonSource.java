// Stand-in for MapLibre's org.maplibre.android.style.sources.GeoJsonSource (the real SDK cannot
// load here): it keeps the features and options handed to it so a run can read them back.
package org.maplibre.android.style.sources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Geometry;

public class GeoJsonSource extends Source {
    private final Map<String, Object> options = new HashMap<>();
    private List<Feature> features = new ArrayList<>();
    private int updates;

    /** For a source whose id and options come later through initialize. */
    public GeoJsonSource() {
        super();
    }

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        if (options != null) {
            this.options.putAll(options);
        }
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        this(id, options);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(geometry);
    }

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    /** Sets the id and options of a source built with the no-argument constructor. */
    public void initialize(String id, Object options) {
        setId(id);
        if (options instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) options).entrySet()) {
                this.options.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> list = featureCollection != null ? featureCollection.features() : null;
        this.features = list != null ? new ArrayList<>(list) : new ArrayList<>();
        updates++;
    }

    public void setGeoJson(Feature feature) {
        this.features = new ArrayList<>();
        if (feature != null) {
            this.features.add(feature);
        }
        updates++;
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(geometry != null ? Feature.fromGeometry(geometry) : null);
    }

    public void setGeoJson(String json) {
        setGeoJson(FeatureCollection.fromJson(json));
    }

    /** The features last handed to the source. */
    public List<Feature> getFeatures() {
        return Collections.unmodifiableList(features);
    }

    public List<Feature> querySourceFeatures() {
        return getFeatures();
    }

    public Map<String, Object> getOptions() {
        return Collections.unmodifiableMap(options);
    }

    /** How many times the data was replaced. */
    public int getUpdateCount() {
        return updates;
    }
}
