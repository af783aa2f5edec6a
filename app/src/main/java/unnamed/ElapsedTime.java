package unnamed;

/** A span of time, shown in its largest whole unit. */
public final class ElapsedTime {
    public final java.time.Duration duration;

    public ElapsedTime(java.time.Duration duration) {
        this.duration = duration;
    }

    /** The span in its largest whole unit: days, else hours, else minutes, else seconds. */
    public long magnitude() {
        long seconds = Math.abs(duration.getSeconds());
        if (seconds >= 86400) {
            return seconds / 86400;
        }
        if (seconds >= 3600) {
            return seconds / 3600;
        }
        if (seconds >= 60) {
            return seconds / 60;
        }
        return seconds;
    }

    /** The unit of magnitude. */
    public java.time.temporal.ChronoUnit unit() {
        long seconds = Math.abs(duration.getSeconds());
        return seconds >= 86400 ? java.time.temporal.ChronoUnit.DAYS : seconds >= 3600 ? java.time.temporal.ChronoUnit.HOURS
                : seconds >= 60 ? java.time.temporal.ChronoUnit.MINUTES : java.time.temporal.ChronoUnit.SECONDS;
    }
}
