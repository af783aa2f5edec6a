package unnamed;

/** Small helpers inlined by the compiler in the original code. */
public final class InlineUtils {
    private InlineUtils() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** (end - start) * fraction + base: a linear step from start towards end, added to base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
