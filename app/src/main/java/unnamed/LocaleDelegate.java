package unnamed;

/**
 * Keeps the app's language choice. From API 33 the platform locale manager applies it; below, it
 * is kept here and handed to AppCompat, which applies it to every activity.
 */
public final class LocaleDelegate {
    public static final SerialTaskExecutor serialExecutor = new SerialTaskExecutor();
    public static final Object localesLock = new Object();
    public static AppLocaleList appLocales = AppLocaleList.EMPTY;
    private LocaleDelegate() {
    }

    /** The platform LocaleManager, or null below API 33 or before a screen attached (see AppLocales). */
    public static Object localeManager() {
        return AppLocales.getLocaleManager();
    }

    /** Applies the kept languages to every activity. */
    public static void applyToAll() {
        androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(
                androidx.core.os.LocaleListCompat.forLanguageTags(appLocales.toLanguageTags()));
    }
}
