package unnamed;

/** One position of the user: where, how precise, and when (elapsedRealtime milliseconds). */
public class LocationFix {
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final long timestamp;

    public LocationFix(double latitude, double longitude, float accuracy, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }
}
