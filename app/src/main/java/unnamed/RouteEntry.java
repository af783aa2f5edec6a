package unnamed;

/** One place offered for hand-over: the chooser's label, the place's name and its position. */
public final class RouteEntry {
    public final String label;
    public final String name;
    public final GeoPoint position;

    public RouteEntry(String label, String name, GeoPoint position) {
        this.label = label;
        this.name = name;
        this.position = position;
    }
}
