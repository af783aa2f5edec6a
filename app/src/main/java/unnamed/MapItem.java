package unnamed;

/** A place shown on the map: an id, a label and where it is. */
public class MapItem {
    public final String id;
    public final String label;
    public final double latitude;
    public final double longitude;

    public MapItem(String id, String label, double latitude, double longitude) {
        this.id = id;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
