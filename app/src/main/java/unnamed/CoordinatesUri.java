/*
 * A value type that pairs a point with an optional label and compares on both.
 */
package unnamed;

/** A link that names coordinates, with the optional label given in parentheses. */
public final class CoordinatesUri implements GeoUri {
    public final GeoPoint point;
    public final String label;

    public CoordinatesUri(GeoPoint point, String label) {
        // Throws NullPointerException at once for a null point; label may be null.
        point.getClass();
        this.point = point;
        this.label = label;
    }

    public CoordinatesUri(GeoPoint point) {
        this(point, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoordinatesUri)) {
            return false;
        }
        CoordinatesUri uri = (CoordinatesUri) other;
        return point.equals(uri.point) && ValueHelpers.areEqual(label, uri.label);
    }

    @Override
    public int hashCode() {
        // Point hash times 31 plus the label hash, with a null label counting as 0; for example, a
        // point hash of 2 with no label gives 62.
        return point.hashCode() * 31 + (label == null ? 0 : label.hashCode());
    }

    @Override
    public String toString() {
        return "Coordinates(point=" + point + ", label=" + label + ")";
    }
}
