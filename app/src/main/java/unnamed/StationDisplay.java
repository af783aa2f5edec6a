package unnamed;

import java.util.Objects;

/**
 * What a station's availability indicator shows: a count (null draws "?"), the share of the ring
 * to fill, whether the station is closed, and its availability level (null when unknown).
 */
public final class StationDisplay {
    public final Integer count;
    public final Float progress;
    public final boolean closed;
    public final AvailabilityLevel status;

    public StationDisplay(Integer count, Float progress, boolean closed, AvailabilityLevel status) {
        this.count = count;
        this.progress = progress;
        this.closed = closed;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StationDisplay)) return false;
        StationDisplay that = (StationDisplay) other;
        return closed == that.closed && Objects.equals(count, that.count)
                && Objects.equals(progress, that.progress) && status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, progress, closed, status);
    }
}
