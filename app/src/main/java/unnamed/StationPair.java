package unnamed;

/** The pick-up station (from) and drop-off station (to) of a trip. */
public final class StationPair {
    public final StationDetails from;
    public final StationDetails to;

    public StationPair(StationDetails from, StationDetails to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationPair && ((StationPair) other).from.equals(from) && ((StationPair) other).to.equals(to);
    }

    @Override
    public int hashCode() {
        return from.hashCode() * 31 + to.hashCode();
    }
}
