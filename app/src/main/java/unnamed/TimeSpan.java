package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * A time between two instants, kept in the largest unit that fits: whole days, hours, minutes or
 * seconds. precision() is that unit.
 */
public abstract class TimeSpan {
    public final long amount;

    protected TimeSpan(long amount) {
        this.amount = amount;
    }

    public abstract ChronoUnit precision();

    /** The span from start to end; an end before start counts as zero seconds. */
    public static TimeSpan between(Instant start, Instant end) {
        long seconds = Math.max(0L, Duration.between(start, end).getSeconds());
        if (seconds >= 86400L) {
            return new DaySpan(seconds / 86400L);
        }
        if (seconds >= 3600L) {
            return new HourSpan(seconds / 3600L);
        }
        if (seconds >= 60L) {
            return new MinuteSpan(seconds / 60L);
        }
        return new SecondSpan(seconds);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((TimeSpan) other).amount == amount;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(amount) * 31 + precision().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + amount + ")";
    }

    /** Under a minute. */
    public static final class SecondSpan extends TimeSpan {
        public SecondSpan(long seconds) {
            super(seconds);
        }

        @Override
        public ChronoUnit precision() {
            return ChronoUnit.SECONDS;
        }
    }

    /** Under an hour. */
    public static final class MinuteSpan extends TimeSpan {
        public MinuteSpan(long minutes) {
            super(minutes);
        }

        @Override
        public ChronoUnit precision() {
            return ChronoUnit.MINUTES;
        }
    }
}
