package unnamed;

/** How a bike of a vehicle type moves: by pedalling alone, with electric assistance, or not a bike. */
public enum PropulsionType {
    Mechanical,
    Electric,
    Other
}
