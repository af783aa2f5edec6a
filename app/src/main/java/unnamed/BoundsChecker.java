/*
 * Rejects a north/east/south/west box that can't form bounds, throwing IllegalArgumentException
 * for any NaN, a latitude beyond ±90, north below south, or an infinite longitude; longitudes get
 * no range check, so west may exceed east.
 */
package unnamed;

/** Checks a north/east/south/west box before it is built. */
public final class BoundsChecker {
    private BoundsChecker() {
    }

    public static void validate(double north, double east, double south, double west) {
        // NaN goes first because every comparison with NaN is false, so a NaN would slip through
        // the range checks below.
        if (Double.isNaN(north) || Double.isNaN(east) || Double.isNaN(south) || Double.isNaN(west)) {
            throw new IllegalArgumentException("bounds must not contain NaN");
        }
        if (north > 90.0 || south < -90.0) {
            throw new IllegalArgumentException("latitude out of range: " + south + ".." + north);
        }
        if (north < south) {
            throw new IllegalArgumentException("north " + north + " is below south " + south);
        }
        if (Double.isInfinite(east) || Double.isInfinite(west)) {
            throw new IllegalArgumentException("longitude must be finite");
        }
    }
}
