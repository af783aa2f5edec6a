package unnamed;

import java.util.TimeZone;

/** The GMT zone in which HTTP dates are read and written. */
public final class TimeZones {
    public static final TimeZone zone = HttpUtil.utcZone;

    private TimeZones() {
    }
}
