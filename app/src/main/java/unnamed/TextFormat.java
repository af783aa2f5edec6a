/*
 * Two list helpers: a whitespace test, and the "updated ... ago" label chosen by the unit of an
 * elapsed time.
 */
package unnamed;

/** Text formatting of the lists. */
public final class TextFormat {
    private TextFormat() {
    }

    public static boolean isWhitespace(char c) {
        // Also counts Unicode space characters such as the no-break space, which isWhitespace
        // alone rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** "Updated 5 minutes ago" and the like; "Updated just now" under a minute. */
    public static String formatElapsed(ElapsedTime elapsed, android.content.Context context, long magnitude) {
        android.content.res.Resources resources = context.getResources();
        // Clamped because plural lookup takes an int; count is passed twice, once to pick the
        // plural form and once as the format argument, e.g. MINUTES with 3 gives the "3 minutes"
        // form.
        int count = (int) Math.min(magnitude, Integer.MAX_VALUE);
        switch (elapsed.unit()) {
            case DAYS:
                return resources.getQuantityString(io.github.dorlaria.rouelibre.R.plurals.updated_days_ago, count, count);
            case HOURS:
                return resources.getQuantityString(io.github.dorlaria.rouelibre.R.plurals.updated_hours_ago, count, count);
            case MINUTES:
                return resources.getQuantityString(io.github.dorlaria.rouelibre.R.plurals.updated_minutes_ago, count, count);
            default:
                // Every other unit, seconds included, falls back to this fixed string.
                return context.getString(io.github.dorlaria.rouelibre.R.string.updated_just_now);
        }
    }
}
