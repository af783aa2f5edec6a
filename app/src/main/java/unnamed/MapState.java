package unnamed;

/** What the map shows: whether it is ready, and its centre and zoom. */
public class MapState {
    public final boolean ready;
    public final double latitude;
    public final double longitude;
    public final double zoom;

    public MapState(boolean ready, double latitude, double longitude, double zoom) {
        this.ready = ready;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }
}
