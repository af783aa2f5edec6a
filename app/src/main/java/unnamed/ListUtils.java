package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.github.dorlaria.rouelibre.R;

import org.maplibre.android.maps.Style;

public final class ListUtils {
    private ListUtils() {
    }

    /** Writes the ASCII digits of {@code text} with the digits that start at {@code zeroDigit}. */
    public static String localizeDigits(String text, char zeroDigit) {
        if (zeroDigit == '0') return text;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) (zeroDigit + (c - '0')) : c);
        }
        return out.toString();
    }

    /** A fixed-size list view of items (WrappedIterable iterates it). */
    public static java.util.List array(Object[] items) {
        return java.util.Arrays.asList(items);
    }

    /** A flow holding a loading flag, starting at initial. */
    public static MutableLoadingFlow createLoadingFlow(Boolean initial) {
        return new MutableLoadingFlow(initial);
    }

    /**
     * A lazy value computed by initializer on first read. LazyValue lets concurrent first reads
     * race and keeps the first result, which serves every mode.
     */
    public static LazyValue lazy(LazyMode mode, Initializer initializer) {
        LazyValue value = new LazyValue();
        value.initializer = initializer;
        value.d = ResponseHandler.UNINITIALIZED;
        return value;
    }

    public static LazyValue lazyOf(LazyMode mode, Object producer) {
        if (producer instanceof Initializer) {
            return lazy(mode, (Initializer) producer);
        }
        return lazy(mode, new LazyInitializer(0, producer));
    }

    /** Sends each journey state of the screen to observer while its view is started. */
    public static void observeState(JourneyFragment fragment, FlowObserver observer) {
        observer.observe(fragment.getSelectionViewModel().getFlow());
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }

    /** Wraps a caught exception as a failed result (kotlin.Result's failure value). */
    public static Object createFailure(Throwable failure) {
        return kotlin.ResultKt.createFailure(failure);
    }

    /**
     * Adds the journey markers: the station marker (its look follows the fleet's bikes), the
     * endpoint marker, and the own-bike endpoint marker (its look follows the bike's kind).
     */
    public static void addJourneyIcons(Context context, Style style, UsageLevel usageLevel, MotionStyle bikeKind) {
        int stationIcon = usageLevel == UsageLevel.Electric ? R.drawable.marker_station_electric : R.drawable.marker_station;
        int ownBikeIcon = bikeKind == MotionStyle.Electric ? R.drawable.marker_own_bike_electric : R.drawable.marker_own_bike;
        addIcon(context, style, "journey-station-marker", stationIcon);
        addIcon(context, style, "journey-endpoint-marker", R.drawable.marker_endpoint);
        addIcon(context, style, "journey-endpoint-own-bike-marker", ownBikeIcon);
    }

    private static void addIcon(Context context, Style style, String name, int drawableId) {
        Drawable drawable = DrawableUtils.getDrawable(context, drawableId);
        if (drawable == null) {
            Failures.report("journey marker missing: " + name);
            return;
        }
        style.addImage(name, MapStyleUtils.toBitmap(drawable));
    }

    /** "12 min" under an hour, "1 h 05" beyond; seconds are rounded up to the next minute. */
    public static String formatDuration(Context context, long seconds) {
        long minutes = (Math.max(0L, seconds) + 59L) / 60L;
        if (minutes < 60L) {
            return context.getString(R.string.duration_minutes, minutes);
        }
        return context.getString(R.string.duration_hours, minutes / 60L, minutes % 60L);
    }

    /**
     * Arrival time of the trip when leaving from the fixed position now: the current time plus
     * the trip's duration, as a local "HH:mm" time. Null when the fix is older than two minutes.
     */
    public static java.time.LocalTime estimate(StationJourney journey, PositionFix fix) {
        long now = System.currentTimeMillis();
        if (now - fix.takenAtMillis > 120_000L) {
            return null;
        }
        return java.time.Instant.ofEpochMilli(now + journey.summary * 1000L).atZone(java.time.ZoneId.systemDefault())
                .toLocalTime().truncatedTo(java.time.temporal.ChronoUnit.MINUTES);
    }
}
