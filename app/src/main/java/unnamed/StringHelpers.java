package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Kotlin-style string helpers for the Java parsers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    /** Index of c at or after from; the mask argument is kept for the generated call shape. */
    public static int indexOfChar(CharSequence text, char c, int from, int mask) {
        return text.toString().indexOf(c, from);
    }

    /** Text before the first c, or missing when c does not occur. */
    public static String substringBeforeChar(String text, char c, String missing) {
        int index = text.indexOf(c);
        return index == -1 ? missing : text.substring(0, index);
    }

    /** Text after the first c, or missing when c does not occur. */
    public static String substringAfterChar(String text, char c, String missing) {
        int index = text.indexOf(c);
        return index == -1 ? missing : text.substring(index + 1);
    }

    /** Text after the first delimiter, or missing when it does not occur. */
    public static String substringAfter(String text, String delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }

    /** Splits on any of the delimiters, keeping empty parts. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char d : delimiters) {
                if (c == d) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** Removes leading and trailing whitespace (Character.isWhitespace). */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }
}
