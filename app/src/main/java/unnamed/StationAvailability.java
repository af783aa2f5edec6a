package unnamed;

import java.util.List;

/**
 * Live availability of one station: mechanical bikes, e-bikes and free docks, and, where the feed
 * gives it, the average trip time in seconds per lane (may be null).
 */
public final class StationAvailability {
    public final int bikes;
    public final int ebikes;
    public final int docks;
    public final List<Integer> averageTripSecondsPerLane;

    public StationAvailability(int bikes, int ebikes, int docks, List<Integer> averageTripSecondsPerLane) {
        this.bikes = bikes;
        this.ebikes = ebikes;
        this.docks = docks;
        this.averageTripSecondsPerLane = averageTripSecondsPerLane;
    }

    /** All rentable bikes, mechanical and electric. */
    public int getTotalBikes() {
        return bikes + ebikes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationAvailability)) {
            return false;
        }
        StationAvailability that = (StationAvailability) other;
        return bikes == that.bikes && ebikes == that.ebikes && docks == that.docks && ValueHelpers.areEqual(averageTripSecondsPerLane, that.averageTripSecondsPerLane);
    }

    @Override
    public int hashCode() {
        return Hashing.combine(((bikes * 31) + ebikes) * 31 + docks, 1, averageTripSecondsPerLane);
    }

    @Override
    public String toString() {
        return "StationAvailability(bikes=" + bikes + ", ebikes=" + ebikes + ", docks=" + docks + ", averageTripSecondsPerLane=" + averageTripSecondsPerLane + ")";
    }
}
