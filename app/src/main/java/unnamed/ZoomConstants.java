package unnamed;

/** Map zoom arithmetic: each zoom level doubles the scale. */
public final class ZoomConstants {
    /** Natural logarithm of 2, so log(ratio) / LOG_BASE is a change of zoom levels. */
    public static final double LOG_BASE = Math.log(2.0);

    private ZoomConstants() {
    }
}
