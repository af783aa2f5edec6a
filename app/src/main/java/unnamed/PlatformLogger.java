package unnamed;

import android.util.Log;

/**
 * Logs HTTP client warnings through android.util.Log.
 */
public class PlatformLogger {
    public static final PlatformLogger instance = new PlatformLogger();

    /** Reports a response body that was never closed, with the stack where its call was made. */
    public void logCloseableLeak(String message, Object stackTrace) {
        if (stackTrace instanceof Throwable) {
            Log.w("OkHttp", message, (Throwable) stackTrace);
        } else {
            Log.w("OkHttp", message + " To see where this was allocated, set the OkHttpClient logger level to FINE");
        }
    }
}
