package unnamed;

/** Permission groups the app asks for. */
public final class PermissionSets {
    /** Precise and approximate location; either one is enough. */
    public static final String[] LOCATION = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    private PermissionSets() {
    }
}
