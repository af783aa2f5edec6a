package unnamed;

/** Only the destination, reached on one's own bike. */
public final class RouteLinkOnly extends RouteState {
    @Override
    public boolean equals(Object other) {
        return other instanceof RouteLinkOnly;
    }

    @Override
    public int hashCode() {
        return RouteLinkOnly.class.hashCode();
    }
}
