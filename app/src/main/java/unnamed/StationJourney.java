/*
 * Turns a ranked station-pair candidate into a trip of three legs between two stations and totals
 * their durations. from takes the stations and the walking legs from the candidate's pair, and the
 * ride from the ranked trip itself.
 */
package unnamed;

/**
 * A shared-bike trip: walk to startStation, ride to endStation, walk on. details is the ranked
 * candidate it comes from; summary its whole duration in seconds.
 */
public final class StationJourney {
    public final StationDetails startStation;
    public final StationDetails endStation;
    public final RouteLeg walkToStation;
    public final RouteLeg rideLeg;
    public final RouteLeg walkFromStation;
    public final RankedCandidate details;
    /**
     * The sum of the three legs, fixed at construction. StationDescriptions rounds it up to whole
     * minutes.
     */
    public final long summary;

    public StationJourney(StationDetails startStation, StationDetails endStation, RouteLeg walkToStation, RouteLeg rideLeg,
            RouteLeg walkFromStation, RankedCandidate details) {
        this.startStation = startStation;
        this.endStation = endStation;
        this.walkToStation = walkToStation;
        this.rideLeg = rideLeg;
        this.walkFromStation = walkFromStation;
        this.details = details;
        // For example, walks of 300 and 120 seconds around a 600-second ride give 1020.
        this.summary = walkToStation.duration + rideLeg.duration + walkFromStation.duration;
    }

    public static StationJourney from(RankedCandidate trip) {
        PairCandidate pair = trip.getCandidate();
        return new StationJourney(pair.getOrigin().getStation(), pair.getDestination().getStation(),
                pair.getWalkToOrigin(), trip.getRide(), pair.getWalkFromDestination(), trip);
    }

    /**
     * details is left out of equality and hashing, so two journeys over the same stations and legs
     * are equal whatever their ranking.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StationJourney)) return false;
        StationJourney j = (StationJourney) other;
        return j.startStation.equals(startStation) && j.endStation.equals(endStation) && j.walkToStation.equals(walkToStation)
                && j.rideLeg.equals(rideLeg) && j.walkFromStation.equals(walkFromStation);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(startStation, endStation, walkToStation, rideLeg, walkFromStation);
    }
}
