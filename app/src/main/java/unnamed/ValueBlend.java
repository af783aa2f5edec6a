package unnamed;

/** Linear blends between two values. */
public final class ValueBlend {
    private ValueBlend() {
    }

    /** start at fraction 0, end at fraction 1, rounded to the nearest int. */
    public static int lerp(int start, float fraction, int end) {
        return Math.round(start + (end - start) * fraction);
    }
}
