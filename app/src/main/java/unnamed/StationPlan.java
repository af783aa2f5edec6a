package unnamed;

/** Walk to a station, ride a shared bike, walk from the drop-off station. */
public final class StationPlan extends JourneyPlan {
    public final StationJourney journey;

    public StationPlan(StationJourney journey) {
        this.journey = journey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StationPlan && ((StationPlan) other).journey.equals(journey);
    }

    @Override
    public int hashCode() {
        return journey.hashCode();
    }
}
