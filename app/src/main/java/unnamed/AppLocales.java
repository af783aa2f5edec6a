package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's chosen locales as the settings screen reads them: from the platform locale manager
 * from API 33 on, and from AppCompat's stored locales before that. {@link #attach} is called as a
 * screen attaches, so both are known before a settings screen draws.
 */
public final class AppLocales {
    private static Context appContext;

    /** The locales AppCompat applies below API 33; null until a screen attaches. */
    public static LocaleListCompat requestedLocales;

    private AppLocales() {
    }

    public static void attach(Context context) {
        appContext = context.getApplicationContext();
        requestedLocales = LocaleListCompat.forLanguageTags(AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    /** The platform locale manager, or null before API 33 or before a screen attached. */
    public static Object getLocaleManager() {
        if (Build.VERSION.SDK_INT < 33 || appContext == null) {
            return null;
        }
        return appContext.getSystemService(LocaleManager.class);
    }
}
