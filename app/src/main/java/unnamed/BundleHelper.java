package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/** Bundle reads that work the same on every API level. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /** The parcelable stored under key, or null. */
    public static Parcelable getParcelable(Bundle bundle, String key) {
        return androidx.core.os.BundleCompat.getParcelable(bundle, key, Parcelable.class);
    }
}
