package unnamed;

/** A computed point in degrees (for example a point on an accuracy circle), not range-checked. */
public final class Coordinates {
    public final double latitude;
    public final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Coordinates(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
