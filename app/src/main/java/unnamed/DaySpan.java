package unnamed;

import java.time.temporal.ChronoUnit;

/** A span of at least one day, in whole days. */
public final class DaySpan extends TimeSpan {
    public DaySpan(long days) {
        super(days);
    }

    @Override
    public ChronoUnit precision() {
        return ChronoUnit.DAYS;
    }
}
