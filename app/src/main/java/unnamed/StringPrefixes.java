/*
 * Tests whether text starts with a prefix, case-sensitively or not.
 */
package unnamed;

/** Prefix tests on strings, optionally ignoring case. */
public final class StringPrefixes {
    private StringPrefixes() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        // regionMatches returns false when prefix is longer than text, so no length check is
        // needed.
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
