package unnamed;

/** The GeoJSON of the user's position: the marker point and the accuracy halo. */
public final class LocationGeoJson {
    private LocationGeoJson() {
    }

    /** The marker point, with a "stale" property; an empty collection without a fix. */
    public static org.maplibre.geojson.FeatureCollection toMarker(LocationFix fix, boolean stale) {
        if (fix == null) {
            return org.maplibre.geojson.FeatureCollection.fromFeatures(new org.maplibre.geojson.Feature[0]);
        }
        org.maplibre.geojson.Feature feature = org.maplibre.geojson.Feature.fromGeometry(
                org.maplibre.geojson.Point.fromLngLat(fix.longitude, fix.latitude));
        feature.addBooleanProperty("stale", stale);
        return org.maplibre.geojson.FeatureCollection.fromFeature(feature);
    }

    /** The halo point, with the accuracy radius in metres; an empty collection without a fix. */
    public static org.maplibre.geojson.FeatureCollection toHalo(LocationFix fix) {
        if (fix == null) {
            return org.maplibre.geojson.FeatureCollection.fromFeatures(new org.maplibre.geojson.Feature[0]);
        }
        org.maplibre.geojson.Feature feature = org.maplibre.geojson.Feature.fromGeometry(
                org.maplibre.geojson.Point.fromLngLat(fix.longitude, fix.latitude));
        feature.addNumberProperty("accuracy", fix.accuracy);
        return org.maplibre.geojson.FeatureCollection.fromFeature(feature);
    }
}
