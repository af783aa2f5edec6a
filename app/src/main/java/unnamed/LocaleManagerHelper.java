package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Calls on the platform locale manager (API 33 and later). */
public final class LocaleManagerHelper {
    private LocaleManagerHelper() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
