package unnamed;

/** Small numeric helpers. */
public final class Numbers {
    private Numbers() {
    }

    /** value limited to min..max. */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
