package unnamed;

/** LocaleManager calls of API 33 and up. */
public final class LocaleManagerApi {
    private LocaleManagerApi() {
    }

    public static void setApplicationLocales(Object manager, android.os.LocaleList locales) {
        ((android.app.LocaleManager) manager).setApplicationLocales(locales);
    }
}
