package unnamed;

/**
 * A WGS84 position in degrees. Construction rejects values outside the valid ranges (latitude
 * -90..90, longitude -180..180) and non-finite numbers, so callers that build points from
 * untrusted data catch the IllegalArgumentException.
 */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        if (!(latitude >= -90.0d && latitude <= 90.0d)) {
            throw new IllegalArgumentException("latitude out of range: " + latitude);
        }
        if (!(longitude >= -180.0d && longitude <= 180.0d)) {
            throw new IllegalArgumentException("longitude out of range: " + longitude);
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Short accessor, read from Kotlin as {@code point.lat}. */
    public double getLat() {
        return latitude;
    }

    /** Short accessor, read from Kotlin as {@code point.lon}. */
    public double getLon() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        GeoPoint point = (GeoPoint) other;
        return Double.compare(latitude, point.latitude) == 0 && Double.compare(longitude, point.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoPoint(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
