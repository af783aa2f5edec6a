package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;

/**
 * Hands the header lines that came with a finished body to the call's handler: a cookie jar
 * receives the cookies they set.
 */
public final class ResponseWriter {
    private ResponseWriter() {
    }

    public static void write(Object handler, ResponseOrigin source, ByteChunk body) {
        if (handler instanceof CookieJar && source != null) {
            CookieJar jar = (CookieJar) handler;
            if (jar == CookieJar.NO_COOKIES) {
                return;
            }
            List<Cookie> cookies = Cookie.parseAll(source.url, body.headers);
            if (!cookies.isEmpty()) {
                jar.saveFromResponse(source.url, cookies);
            }
        }
    }
}
