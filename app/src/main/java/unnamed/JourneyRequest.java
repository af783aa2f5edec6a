package unnamed;

/** A planned journey handed to the detailed planning screen: its two ends and the plan. */
public final class JourneyRequest {
    public final JourneyEndpoint origin;
    public final JourneyEndpoint destination;
    public final JourneyPlan plan;

    public JourneyRequest(JourneyEndpoint origin, JourneyEndpoint destination, JourneyPlan plan) {
        this.origin = origin;
        this.destination = destination;
        this.plan = plan;
    }
}
