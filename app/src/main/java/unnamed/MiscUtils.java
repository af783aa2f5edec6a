package unnamed;

import android.content.Context;

import java.util.Locale;

/** Helpers of the station sheet: lazy values and distance and label texts. */
public final class MiscUtils {
    /** Marker stored in a claimed slot. */
    public static final Object CLAIMED = new Object() {
        @Override
        public String toString() {
            return "CLAIMED";
        }
    };

    private MiscUtils() {
    }

    /** A lazy value computed by initializer on first read (see LazyValue for the modes' effect). */
    public static LazyValue lazy(LazyMode mode, Initializer initializer) {
        return ListUtils.lazy(mode, initializer);
    }

    /** "850 m" under a kilometre, "1.2 km" under ten, "14 km" beyond. */
    public static String formatDistance(Context context, double metres) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (metres < 1000.0) {
            long rounded = Math.round(metres / 10.0) * 10L;
            return String.format(locale, "%d m", rounded);
        }
        double km = metres / 1000.0;
        if (km < 10.0) {
            return String.format(locale, "%.1f km", km);
        }
        return String.format(locale, "%d km", Math.round(km));
    }

    /** A stored label for display: trimmed, first letter upper case in the current locale. */
    public static String formatLabel(Context context, String label) {
        String trimmed = label.trim();
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return trimmed.substring(0, 1).toUpperCase(locale) + trimmed.substring(1);
    }
}
