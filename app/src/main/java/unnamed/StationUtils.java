package unnamed;

/** Station helpers of the station list. */
public final class StationUtils {
    private StationUtils() {
    }

    /** Whether the station lies in the favourite area; false when there is none. */
    public static boolean isFavorite(StationDetails station, GeoBounds favorites) {
        return favorites != null && station.position != null && favorites.contains(station.position);
    }
}
