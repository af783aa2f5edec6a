package unnamed;

/** What a station count is about: bikes ready to take, or free docks to return one. */
public enum VehicleType {
    Bikes,
    Docks
}
