/*
 * Immutable holder for four coordinates, with field-by-field equality, a matching hash and a
 * readable toString.
 */
package unnamed;

/** A city's bounding box as written in the catalogue, in degrees. */
public final class BoundingBoxData {
    public final double minLatitude;
    public final double minLongitude;
    public final double maxLatitude;
    public final double maxLongitude;

    public BoundingBoxData(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        this.minLatitude = minLatitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.maxLongitude = maxLongitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoundingBoxData)) {
            return false;
        }
        BoundingBoxData box = (BoundingBoxData) other;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Double.hashCode in hashCode below.
        return Double.compare(minLatitude, box.minLatitude) == 0 && Double.compare(minLongitude, box.minLongitude) == 0
                && Double.compare(maxLatitude, box.maxLatitude) == 0 && Double.compare(maxLongitude, box.maxLongitude) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes in field order with multiplier 31, so two boxes with the same
        // numbers in swapped fields usually hash differently.
        return ((Double.hashCode(minLatitude) * 31 + Double.hashCode(minLongitude)) * 31 + Double.hashCode(maxLatitude)) * 31 + Double.hashCode(maxLongitude);
    }

    @Override
    public String toString() {
        // Prints as BoundingBoxData(minLatitude=..., ...) with each double in Java's default
        // string form.
        return "BoundingBoxData(minLatitude=" + minLatitude + ", minLongitude=" + minLongitude + ", maxLatitude=" + maxLatitude + ", maxLongitude=" + maxLongitude + ")";
    }
}
