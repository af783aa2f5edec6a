package unnamed;

/** Finishes generated toString texts. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends value and the closing text, and returns the whole text. */
    public static String appendField(StringBuilder sb, String value, String closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
