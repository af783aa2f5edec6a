package unnamed;

import java.time.temporal.ChronoUnit;

/** A span of at least one hour and under a day, in whole hours. */
public final class HourSpan extends TimeSpan {
    public HourSpan(long hours) {
        super(hours);
    }

    @Override
    public ChronoUnit precision() {
        return ChronoUnit.HOURS;
    }
}
