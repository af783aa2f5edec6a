package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

/**
 * An HTTP response as the app reads it: status, success flag and body, handed on from an OkHttp
 * response. It also carries the bookkeeping the connection pool keeps per connection: the calls
 * holding it (weak references), the route it was made over and when it became idle.
 */
public class Response implements Closeable {
    public final okhttp3.Response raw;
    public final int code;
    public final boolean isSuccessful;
    public final boolean successful;
    public final okhttp3.ResponseBody body;
    public final ArrayList calls = new ArrayList();
    public final Route route;
    public long idleAtNanos = Long.MAX_VALUE;

    public Response(okhttp3.Response raw) {
        this.raw = raw;
        this.code = raw.code();
        this.isSuccessful = raw.isSuccessful();
        this.successful = this.isSuccessful;
        this.body = raw.body();
        this.route = new Route(new Address(raw.request().url().toString()));
    }

    public final String header(String name) {
        return this.raw.header(name);
    }

    @Override
    public void close() {
        this.raw.close();
    }

    @Override
    public String toString() {
        return "Response{code=" + this.code + ", url=" + this.route.address.url + "}";
    }

    /** The way a connection reaches its server. */
    public static final class Route {
        public final Address address;

        public Route(Address address) {
            this.address = address;
        }
    }

    /** The server a route leads to. */
    public static final class Address {
        public final String url;

        public Address(String url) {
            this.url = url;
        }
    }
}
