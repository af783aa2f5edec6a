/*
 * Parses text in a radix, returning null instead of throwing for null, empty, malformed or
 * overflowing text.
 */
package unnamed;

/** Integer parsing in a radix that answers null instead of throwing. */
public final class IntegerParser {
    private IntegerParser() {
    }

    public static Integer parseIntOrNull(int radix, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            // A sign may lead only when digits follow: "-" gives null; "-7f" in radix 16 gives
            // -127.
            if (Character.digit(text.charAt(i), radix) < 0 && !(i == 0 && text.length() > 1 && (text.charAt(0) == '-' || text.charAt(0) == '+'))) {
                return null;
            }
        }
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
