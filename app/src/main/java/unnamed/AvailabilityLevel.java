package unnamed;

/**
 * How many vehicles (or docks) a station offers, as the station indicator and the map colour it.
 */
public enum AvailabilityLevel {
    None,
    Low,
    Medium,
    Good
}
