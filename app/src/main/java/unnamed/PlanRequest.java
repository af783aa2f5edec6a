package unnamed;

/**
 * The planned journey as the detail and hand-over actions use it: the places it goes through
 * (state), the final endpoint, and the journey itself.
 */
public final class PlanRequest {
    public final RouteState state;
    public final JourneyEndpoint endpoint;
    public final JourneyRequest journey;

    public PlanRequest(RouteState state, JourneyEndpoint endpoint, JourneyRequest journey) {
        this.state = state;
        this.endpoint = endpoint;
        this.journey = journey;
    }
}
