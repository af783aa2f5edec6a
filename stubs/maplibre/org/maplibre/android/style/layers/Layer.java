// Stand-in for MapLibre's org.maplibre.android.style.layers.Layer (the real SDK cannot load here):
// it keeps its id, source id, properties and filter so a run can read them back.
package org.maplibre.android.style.layers;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.maplibre.android.style.expressions.Expression;
import org.maplibre.geojson.Feature;

public abstract class Layer {
    private String id;
    private String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private Object[] filter;
    private float minZoom = 0f;
    private float maxZoom = 24f;

    protected Layer() {
    }

    protected Layer(String id, String sourceId) {
        initialize(id, sourceId);
    }

    /** Sets the ids of a layer built with the no-argument constructor. */
    public void initialize(String layerId, String sourceId) {
        this.id = layerId;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }

    public Map<String, PropertyValue<?>> getProperties() {
        return new LinkedHashMap<>(properties);
    }

    public PropertyValue<?> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? visibility : new LayoutPropertyValue<>("visibility", "visible");
    }

    public void setFilter(Expression filter) {
        nativeSetFilter(filter.toArray());
    }

    public void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    public Object[] getFilterArray() {
        return filter;
    }

    public void setMinZoom(float zoom) {
        this.minZoom = zoom;
    }

    public void setMaxZoom(float zoom) {
        this.maxZoom = zoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /** Whether the feature passes the filter; evaluates "!", "has", "==" over "get" and "all". */
    public boolean accepts(Feature feature) {
        return filter == null || Boolean.TRUE.equals(evaluate(filter, feature));
    }

    private static Object evaluate(Object node, Feature feature) {
        if (!(node instanceof Object[])) {
            return node;
        }
        Object[] array = (Object[]) node;
        if (array.length == 0) {
            return null;
        }
        String op = String.valueOf(array[0]);
        switch (op) {
            case "!":
                return !Boolean.TRUE.equals(evaluate(array[1], feature));
            case "has":
                return feature.hasProperty(String.valueOf(evaluate(array[1], feature)));
            case "get": {
                String key = String.valueOf(evaluate(array[1], feature));
                return feature.hasProperty(key) ? feature.getProperty(key).getAsString() : null;
            }
            // Both sides are compared as text. So a feature property holding "5" equals the
            // literal 5, while the style spec's == is false when the types differ.
            case "==":
                return String.valueOf(evaluate(array[1], feature)).equals(String.valueOf(evaluate(array[2], feature)));
            case "all":
                for (int i = 1; i < array.length; i++) {
                    if (!Boolean.TRUE.equals(evaluate(array[i], feature))) {
                        return false;
                    }
                }
                return true;
            case "literal":
                return array[1];
            // Any other operator, such as "any" or "<", evaluates to null, which counts as not
            // true. MapLibre evaluates the full expression language.
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", source=" + sourceId + ", properties="
                + properties.values() + ", filter=" + (filter == null ? null : Arrays.deepToString(filter)) + "}";
    }
}
