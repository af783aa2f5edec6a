/*
 * A shared-bike route state whose equality and hash code follow only its station pair, so two
 * states over equal pairs compare equal.
 */
package unnamed;

/** A shared-bike trip: the pick-up and drop-off stations. */
public final class RouteWithLegs extends RouteState {
    public final StationPair pair;

    public RouteWithLegs(StationPair pair) {
        this.pair = pair;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RouteWithLegs && ((RouteWithLegs) other).pair.equals(pair);
    }

    @Override
    public int hashCode() {
        return pair.hashCode();
    }
}
