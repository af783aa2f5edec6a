package unnamed;

/** Cuts text to a length. */
public final class StringLimits {
    private StringLimits() {
    }

    /** The first n characters of text (all of it when shorter). */
    public static String take(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.length() <= n ? text : text.substring(0, n);
    }
}
