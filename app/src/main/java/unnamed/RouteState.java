package unnamed;

/**
 * The places of a planned journey that can be handed to another app: RouteWithLegs (pick-up and
 * drop-off stations, then the destination), RouteStopOnly (only the destination, on foot),
 * RouteLinkOnly (only the destination, on one's own bike) or RouteEmpty (nothing planned).
 */
public abstract class RouteState {
    RouteState() {
    }

    /** The route state of a plan. */
    public static RouteState of(JourneyPlan plan) {
        if (plan instanceof StationPlan) {
            StationJourney journey = ((StationPlan) plan).journey;
            return new RouteWithLegs(new StationPair(journey.startStation, journey.endStation));
        }
        if (plan instanceof RoutePlan) {
            return new RouteStopOnly();
        }
        if (plan instanceof OwnBikePlan) {
            return new RouteLinkOnly();
        }
        return new RouteEmpty();
    }
}
