package unnamed;

import okhttp3.HttpUrl;

/** The URL a response was fetched from, which trailers and cookies are attached to. */
public final class Callback2 {
    public final HttpUrl url;

    public Callback2(HttpUrl url) {
        this.url = url;
    }
}
