/*
 * Holds one immutable location sample: the coordinates, an optional accuracy and bearing, and a
 * capture time, with equality over all four fields.
 */
package unnamed;

public final class PositionFix {
    public final GeoPoint coordinates;
    public final Double accuracyMetres;
    public final long takenAtMillis;
    public final Double bearingDegrees;

    /** The position, as the screens name it. */
    public GeoPoint getPoint() {
        return coordinates;
    }

    /** Same as accuracyMetres. */
    public Double getAccuracyMeters() {
        return accuracyMetres;
    }

    /**
     * The constructor does no null checks. Coordinates must be non-null, because equals and
     * hashCode call methods on it, while accuracy and bearing may be null.
     */
    public PositionFix(GeoPoint geoPoint, Double accuracy, long takenAt, Double bearing) {
        this.coordinates = geoPoint;
        this.accuracyMetres = accuracy;
        this.takenAtMillis = takenAt;
        this.bearingDegrees = bearing;
    }

    @Override
    public final String toString() {
        return "PositionFix(coordinates=" + this.coordinates + ", accuracyMetres=" + this.accuracyMetres + ", takenAtMillis=" + this.takenAtMillis + ", bearingDegrees=" + this.bearingDegrees + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PositionFix) {
                PositionFix positionFix = (PositionFix) obj;
                // Accuracy and bearing are compared with areEqual, so two null values count as
                // equal.
                if (this.coordinates.equals(positionFix.coordinates) && ValueHelpers.areEqual(this.accuracyMetres, positionFix.accuracyMetres) && this.takenAtMillis == positionFix.takenAtMillis && ValueHelpers.areEqual(this.bearingDegrees, positionFix.bearingDegrees)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((c*31 + a)*31 + t)*31 + b. Here c, a, t and b are the hashes of
        // the coordinates, accuracy, time and bearing, and a null accuracy or bearing counts as 0.
        int hashCode = this.coordinates.hashCode() * 31;
        Double accuracy = this.accuracyMetres;
        int hashCode2 = (Long.hashCode(this.takenAtMillis) + ((hashCode + (accuracy == null ? 0 : accuracy.hashCode())) * 31)) * 31;
        Double bearing = this.bearingDegrees;
        return hashCode2 + (bearing != null ? bearing.hashCode() : 0);
    }
}
