package unnamed;

/** A ride on the user's own bike from origin to destination. */
public final class OwnBikePlan extends JourneyPlan {
    public final RouteLeg route;

    public OwnBikePlan(RouteLeg route) {
        this.route = route;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OwnBikePlan && ((OwnBikePlan) other).route.equals(route);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }
}
