package unnamed;

import android.os.Build;

/**
 * The platform the HTTP client runs on: Android, with its API level.
 */
public class Platform {
    public static final Platform INSTANCE = new Platform();

    public final int sdkInt = Build.VERSION.SDK_INT;

    /** True when the platform's own SSLSockets can do ALPN (API 29 and up). */
    public boolean isAndroid10OrLater() {
        return this.sdkInt >= 29;
    }
}
