package unnamed;

import okhttp3.HttpUrl;

/** The URL a response was fetched from, which trailers and cookies are attached to. */
public final class ResponseOrigin {
    public final HttpUrl url;

    public ResponseOrigin(HttpUrl url) {
        this.url = url;
    }
}
