package unnamed;

/** String checks shared by the data classes. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Drops suffix from the end of text when present; other text is returned unchanged. */
    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }
}
