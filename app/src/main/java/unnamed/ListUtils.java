package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    /** Writes the ASCII digits of {@code text} with the digits that start at {@code zeroDigit}. */
    public static String localizeDigits(String text, char zeroDigit) {
        if (zeroDigit == '0') return text;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) (zeroDigit + (c - '0')) : c);
        }
        return out.toString();
    }
}
