package unnamed;

/** The pick-up station (from) and drop-off station (to) of a trip. */
public final class StationPair {
    public final Station2 from;
    public final Station2 to;

    public StationPair(Station2 from, Station2 to) {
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
