package unnamed;

/** Lenient number parsing that answers null instead of throwing. */
public final class NumberParser {
    private NumberParser() {
    }

    /** A finite decimal number, or null for anything else (including "NaN" and hex). */
    public static Double parseDoubleOrNull(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!((c >= '0' && c <= '9') || c == '.' || c == '-' || c == '+' || c == 'e' || c == 'E')) {
                return null;
            }
        }
        try {
            double value = Double.parseDouble(text);
            return Double.isFinite(value) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
