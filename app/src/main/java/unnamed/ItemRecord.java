package unnamed;

/**
 * A station as the lists diff it (DiffItemCallback's default kind): its information, and its
 * distance from the user in metres when known. Station is one.
 */
public class ItemRecord {
    public final StationDetails item;
    public final Float distanceMeters;

    public ItemRecord(StationDetails item, Float distanceMeters) {
        this.item = item;
        this.distanceMeters = distanceMeters;
    }
}
