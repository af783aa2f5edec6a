package unnamed;

/** Number parsing that answers null instead of throwing. */
public final class NumberParsing {
    private NumberParsing() {
    }

    /** The int written in text in radix, or null when text is not one (or overflows). */
    public static Integer toIntOrNull(int radix, String text) {
        return kotlin.text.StringsKt.toIntOrNull(text, radix);
    }
}
