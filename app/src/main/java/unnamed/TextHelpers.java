/*
 * Two string helpers: a blank test and a prefix cut.
 */
package unnamed;

/** String helpers. */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static boolean isBlank(CharSequence text) {
        // An empty sequence is blank, since the loop finds no character to reject.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The first n characters (all of them when shorter). */
    public static String take(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        // Math.min keeps the end inside text, e.g. take(5, "abc") gives "abc" and n of 0 gives "".
        return text.substring(0, Math.min(n, text.length()));
    }
}
