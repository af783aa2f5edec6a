package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Helpers of the settings and station screens. */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** Launches block in scope; see {@link CharTypesKt#launch}. */
    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, Object context, Function2 block, int defaults) {
        return CharTypesKt.launch(scope, context, block, defaults);
    }

    /** A time span as "3 h", "2 d", "12 min" or "40 s". */
    public static String formatSpan(TimeSpan span, android.content.Context context) {
        switch (span.precision()) {
            case DAYS:
                return context.getString(io.github.dorlaria.rouelibre.R.string.span_days, span.amount);
            case HOURS:
                return context.getString(io.github.dorlaria.rouelibre.R.string.span_hours, span.amount);
            case MINUTES:
                return context.getString(io.github.dorlaria.rouelibre.R.string.span_minutes, span.amount);
            default:
                return context.getString(io.github.dorlaria.rouelibre.R.string.span_seconds, span.amount);
        }
    }

    /**
     * How long ago, to the given precision: "just now" under a minute when the precision is coarser
     * than seconds, otherwise "12 min ago", "3 h ago"...
     */
    public static String formatSpanAgo(TimeSpan span, android.content.Context context, java.time.temporal.ChronoUnit precision) {
        if (precision == java.time.temporal.ChronoUnit.SECONDS && span.amount < 60L) {
            return context.getString(io.github.dorlaria.rouelibre.R.string.just_now);
        }
        return context.getString(io.github.dorlaria.rouelibre.R.string.ago, formatSpan(span, context));
    }
}
