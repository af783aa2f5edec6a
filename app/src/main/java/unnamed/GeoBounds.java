/*
 * Holds a latitude/longitude box as four edges, stored twice under two naming schemes with
 * identical values, and answers validity, containment and center queries; equality and hashing use
 * one set of edges only.
 */
package unnamed;

/** A latitude/longitude box in degrees. */
public final class GeoBounds {
    public final double latitudeSouth;
    public final double longitudeWest;
    public final double latitudeNorth;
    public final double longitudeEast;
    /** The same edges under the names the city catalogue uses. */
    public final double minLatitude;
    public final double minLongitude;
    public final double maxLatitude;
    public final double maxLongitude;

    /**
     * Arguments go south, west, north, east and are taken as given without reordering; isValid
     * tells whether south lies below north and west below east.
     */
    public GeoBounds(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        this.latitudeSouth = minLatitude;
        this.longitudeWest = minLongitude;
        this.latitudeNorth = maxLatitude;
        this.longitudeEast = maxLongitude;
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
    }

    public double getMinLatitude() {
        return latitudeSouth;
    }

    public double getMinLongitude() {
        return longitudeWest;
    }

    public double getMaxLatitude() {
        return latitudeNorth;
    }

    public double getMaxLongitude() {
        return longitudeEast;
    }

    /** Both spans are positive. */
    public boolean isValid() {
        // Strict, so a zero-width box fails, and so does one crossing the 180th meridian, such as
        // west 170 and east -170.
        return latitudeNorth > latitudeSouth && longitudeEast > longitudeWest;
    }

    /** A service-area filter applies only when it is a real area. */
    public boolean isEnabled() {
        return isValid();
    }

    public boolean contains(GeoPoint point) {
        // Edges are inclusive and a null point is outside.
        return point != null && point.latitude >= latitudeSouth && point.latitude <= latitudeNorth
                && point.longitude >= longitudeWest && point.longitude <= longitudeEast;
    }

    public GeoPoint center() {
        // The plain mean of the edges: latitudes 48 and 49 give 48.5.
        return new GeoPoint((latitudeSouth + latitudeNorth) / 2.0, (longitudeWest + longitudeEast) / 2.0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GeoBounds)) return false;
        GeoBounds b = (GeoBounds) other;
        // Only the four primary edges are compared, since the min/max fields hold the same values.
        return b.latitudeSouth == latitudeSouth && b.longitudeWest == longitudeWest
                && b.latitudeNorth == latitudeNorth && b.longitudeEast == longitudeEast;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast);
    }

    @Override
    public String toString() {
        return "GeoBounds(south=" + latitudeSouth + ", west=" + longitudeWest + ", north=" + latitudeNorth + ", east=" + longitudeEast + ")";
    }
}
