package unnamed;

/** Descriptions of shared-bike trips. */
public final class StationDescriptions {
    private StationDescriptions() {
    }

    /** Minutes are rounded up, so a trip of 61 seconds reads 2 min. */
    public static JourneyDescription describe(StationJourney journey) {
        long minutes = (journey.summary + 59L) / 60L;
        return new JourneyDescription(journey.startStation.name, journey.endStation.name, minutes);
    }
}
