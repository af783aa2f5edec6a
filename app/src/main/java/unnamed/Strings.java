package unnamed;

/** String tests as Kotlin's text functions do them. */
public final class Strings {
    private Strings() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
