package unnamed;

import android.util.Log;

/** Reports problems that the app survives (a missing drawable, for example) to the log. */
public final class Diagnostics {
    private static final String TAG = "RoueLibre";

    private Diagnostics() {
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }
}
