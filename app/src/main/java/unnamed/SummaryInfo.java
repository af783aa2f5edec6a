package unnamed;

import java.util.List;

/** Counts of vehicles by type at a station, and the total the feed states (may be null). */
public final class SummaryInfo {
    public final List<CountEntry> counts;
    public final Integer total;

    public SummaryInfo(List<CountEntry> counts, Integer total) {
        this.counts = counts;
        this.total = total;
    }

    @Override
    public String toString() {
        return "SummaryInfo(counts=" + counts + ", total=" + total + ")";
    }
}
