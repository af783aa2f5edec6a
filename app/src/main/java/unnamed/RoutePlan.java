package unnamed;

/** A single route (walking the whole way), and why no bike trip was recommended. */
public final class RoutePlan extends JourneyPlan {
    public final RouteLeg route;
    public final FallbackReason reason;

    public RoutePlan(RouteLeg route, FallbackReason reason) {
        this.route = route;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoutePlan && ((RoutePlan) other).route.equals(route)
                && java.util.Objects.equals(((RoutePlan) other).reason, reason);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }
}
