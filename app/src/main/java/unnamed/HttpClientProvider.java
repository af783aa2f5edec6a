/*
 * Builds a user agent string once, when the class loads, and creates a process-wide HTTP client
 * lazily. The agent joins the app's package name and version, the library tag, the SDK level and
 * the first supported ABI, then is reduced to printable ASCII. getHttpClient creates the client on
 * its first call under the class lock and returns that same instance afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.maplibre.android.MapLibre;

public final class HttpClientProvider implements ClientProvider {
    public AppConfig appConfig;
    public static volatile HttpClient httpClient = null;
    public static volatile HttpClient fallbackHttpClient = null;
    public static final String userAgent;

    static {
        String str;
        Context applicationContext = MapLibre.getApplicationContext();
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            str = applicationContext.getPackageName() + "/" + packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (Exception e) {
            // If the package lookup fails, the failure is reported and the app part stays empty,
            // so the agent then begins with a space.
            ListUtils.createFailure(e);
            str = "";
        }
        String agent = str + " MapLibre Android/13.4.1 (18545ca) Android/" + Build.VERSION.SDK_INT + " (" + Build.SUPPORTED_ABIS[0] + ")";
        // Replace every character that is not printable ASCII with '?'
        int length = agent.length();
        int i = 0;
        while (i < length) {
            // Nothing is copied until the first out-of-range code point. For example, a version
            // name containing é (code point 233) has its prefix copied as is and the é written as
            // '?'. A surrogate pair is one code point and becomes a single '?'.
            int codePointAt = agent.codePointAt(i);
            if (codePointAt <= 31 || codePointAt >= 127) {
                Buffer buffer = new Buffer();
                buffer.writeRange(0, i, agent);
                while (i < length) {
                    int codePoint = agent.codePointAt(i);
                    buffer.writeCodePoint((codePoint <= 31 || codePoint >= 127) ? 63 : codePoint);
                    i += Character.charCount(codePoint);
                }
                agent = buffer.readString();
                break;
            }
            i += Character.charCount(codePointAt);
        }
        userAgent = agent;
    }

    public static synchronized HttpClient getHttpClient() {
        HttpClient client;
        synchronized (HttpClientProvider.class) {
            if (httpClient == null) {
                ClientBuilder builder = new ClientBuilder();
                Dispatcher dispatcher = new Dispatcher(1);
                synchronized (dispatcher) {
                    dispatcher.maxRequests = 20;
                }
                Dispatcher.promoteAndExecute(dispatcher, null, null, null, 7);
                builder.dispatcher = dispatcher.calls;
                httpClient = new HttpClient(builder);
            }
            client = httpClient;
        }
        return client;
    }
}
