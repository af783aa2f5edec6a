package unnamed;

import java.util.TimeZone;

/**
 * Shared constants of the HTTP client: its name (used in thread names) and the GMT zone used for
 * HTTP dates.
 */
public final class HttpUtil {
    public static final String clientName = okhttp3.OkHttpClient.class.getName().replace("okhttp3.", "");
    public static final TimeZone utcZone = TimeZone.getTimeZone("GMT");

    private HttpUtil() {
    }
}
