/*
 * Holds a city's map settings. The constructor checks a bitmask of the fields deserialization saw
 * before storing any value. equals, hashCode and toString all cover the five fields in declaration
 * order.
 */
package unnamed;

/**
 * The map settings of a city configuration: the default centre and zoom, and the zoom range.
 * Every field is required.
 */
public final class MapDocument {
    public final double defaultCenterLatitude;
    public final double defaultCenterLongitude;
    public final double defaultZoom;
    public final int minZoom;
    public final int maxZoom;

    /** seen has one bit per field, in field order; all five must be set. */
    public MapDocument(int seen, double defaultCenterLatitude, double defaultCenterLongitude, double defaultZoom, int minZoom, int maxZoom) {
        // 0x1f is the low five bits, one per field. For example, seen 0x1b (binary 11011) lacks
        // bit 2, so defaultZoom is reported missing.
        if ((seen & 0x1f) != 0x1f) {
            java.util.List<String> missing = new java.util.ArrayList<>();
            String[] names = {"defaultCenterLatitude", "defaultCenterLongitude", "defaultZoom", "minZoom", "maxZoom"};
            // Collects every missing name, not only the first, so the exception lists them all.
            for (int i = 0; i < names.length; i++) {
                if ((seen & (1 << i)) == 0) {
                    missing.add(names[i]);
                }
            }
            throw new kotlinx.serialization.MissingFieldException(missing, "io.github.dorlaria.rouelibre.core.config.MapDocument");
        }
        this.defaultCenterLatitude = defaultCenterLatitude;
        this.defaultCenterLongitude = defaultCenterLongitude;
        this.defaultZoom = defaultZoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapDocument)) {
            return false;
        }
        MapDocument map = (MapDocument) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This matches Double.hashCode, so equal objects hash alike.
        return Double.compare(defaultCenterLatitude, map.defaultCenterLatitude) == 0 && Double.compare(defaultCenterLongitude, map.defaultCenterLongitude) == 0
                && Double.compare(defaultZoom, map.defaultZoom) == 0 && minZoom == map.minZoom && maxZoom == map.maxZoom;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, consistent with equals.
        return (((Double.hashCode(defaultCenterLatitude) * 31 + Double.hashCode(defaultCenterLongitude)) * 31 + Double.hashCode(defaultZoom)) * 31 + minZoom) * 31 + maxZoom;
    }

    @Override
    public String toString() {
        return "MapDocument(defaultCenterLatitude=" + defaultCenterLatitude + ", defaultCenterLongitude=" + defaultCenterLongitude + ", defaultZoom=" + defaultZoom + ", minZoom=" + minZoom + ", maxZoom=" + maxZoom + ")";
    }
}
