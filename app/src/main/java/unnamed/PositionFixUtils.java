package unnamed;

/** Checks on position fixes. */
public final class PositionFixUtils {
    private PositionFixUtils() {
    }

    /** No circle is drawn for a fix without a positive, finite accuracy. */
    public static boolean hasNoAccuracyCircle(PositionFix fix) {
        Double accuracy = fix.accuracyMetres;
        return accuracy == null || !(accuracy > 0.0) || accuracy.isInfinite() || accuracy.isNaN();
    }
}
