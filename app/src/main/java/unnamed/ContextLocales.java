package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class ContextLocales {
    private ContextLocales() {
    }

    /** Language codes of the locales the app is translated into. */
    public static final Set<String> supportedLanguages = languagesOf(SupportedLocales.list());

    private static Set<String> languagesOf(java.util.List<Locale> locales) {
        Set<String> languages = new LinkedHashSet<>();
        for (Locale locale : locales) {
            languages.add(locale.getLanguage());
        }
        return java.util.Collections.unmodifiableSet(languages);
    }

    /** The locale's name in its own language, starting with a capital letter. */
    public static String displayName(Locale locale) {
        String name = locale.getDisplayName(locale);
        if (name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The first locale of the context's configuration. */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
