package unnamed;

/** Text helpers for SQL built by the schema code. */
public final class SqlText {
    private SqlText() {
    }

    /** Replaces every occurrence of target in text. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
