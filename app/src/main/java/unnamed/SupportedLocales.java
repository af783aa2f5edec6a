package unnamed;

/** The languages the app is translated into, in the order the language setting lists them. */
public final class SupportedLocales {
    private SupportedLocales() {
    }

    public static java.util.List<java.util.Locale> list() {
        return java.util.Arrays.asList(java.util.Locale.ENGLISH, java.util.Locale.FRENCH);
    }
}
