package unnamed;

import java.time.Duration;

/** Durations stored as whole seconds in a long (see {@link RouteLeg#duration}). */
public final class DurationUtils {
    private DurationUtils() {
    }

    public static boolean isEqual(long firstSeconds, long secondSeconds) {
        return firstSeconds == secondSeconds;
    }

    /** ISO-8601 form, for example "PT12M30S" for 750 seconds. */
    public static String format(long seconds) {
        return Duration.ofSeconds(seconds).toString();
    }
}
