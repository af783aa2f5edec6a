/*
 * Each method joins a prefix, a value and a suffix; encloseIntBuilder returns the StringBuilder so
 * the caller can keep appending.
 */
package unnamed;

/** Builds short messages of the shape prefix + value + suffix. */
public final class Texts {
    private Texts() {
    }

    public static StringBuilder encloseIntBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String encloseInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * A null value appears as "null" through string concatenation.
     */
    public static String enclose(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
