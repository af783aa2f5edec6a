package unnamed;

/** What the journey screen shows: a shared-bike trip, a single route, or a ride on one's own bike. */
public abstract class JourneyPlan {
    JourneyPlan() {
    }

    /**
     * The plan for a planner recommendation, or null when nothing can be recommended (or nothing is
     * computed yet).
     */
    public static JourneyPlan from(RecommendationResult result) {
        if (result instanceof BikeRecommendation) {
            return new StationPlan(StationJourney.from(((BikeRecommendation) result).getTrip()));
        }
        if (result instanceof WalkRecommendation) {
            WalkRecommendation walk = (WalkRecommendation) result;
            return new RoutePlan(walk.getWalk(), walk.getReason());
        }
        if (result instanceof CyclingRoute) {
            return new OwnBikePlan(((CyclingRoute) result).getRide());
        }
        return null;
    }
}
