package unnamed;

/**
 * Searches in strings. For indexOf and lastIndexOf the last argument is a defaults mask: bit 2 set
 * means no start index was given (search from the start, or for lastIndexOf from the end).
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(CharSequence text, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().contains(part);
        }
        return text.toString().toLowerCase(java.util.Locale.ROOT).contains(part.toLowerCase(java.util.Locale.ROOT));
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        int from = (mask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        return text.toString().indexOf(c, from);
    }

    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        int from = (mask & 2) != 0 ? text.length() - 1 : startIndex;
        return text.toString().lastIndexOf(c, from);
    }
}
