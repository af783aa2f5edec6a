package unnamed;

/** Only the destination, reached on foot. */
public final class RouteStopOnly extends RouteState {
    @Override
    public boolean equals(Object other) {
        return other instanceof RouteStopOnly;
    }

    @Override
    public int hashCode() {
        return RouteStopOnly.class.hashCode();
    }
}
