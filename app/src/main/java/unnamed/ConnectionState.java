package unnamed;

import okhttp3.Headers;

/**
 * The state of an HTTP/1 connection while a response body is read: state 5 while the body is
 * being read, 6 once it is finished. source.delegate is the buffered reader over the socket,
 * helper cancels the connection and call is the client that made it.
 */
public final class ConnectionState {
    /** The empty trailers a body finishes with when the connection was cut. */
    public static final ByteChunk CLOSED = new ByteChunk(Headers.of());

    public int state;
    public final SourceHolder source;
    public final HttpClient call;
    public final Canceller helper;

    public ConnectionState(HttpClient call, SourceDelegate source, Canceller helper) {
        this.call = call;
        this.source = new SourceHolder(source);
        this.helper = helper;
        this.state = 5;
    }

    /** Holds the reader a body's source forwards to. */
    public static final class SourceHolder {
        public final Object delegate;

        public SourceHolder(Object delegate) {
            this.delegate = delegate;
        }
    }

    /** Cancels the underlying connection. */
    public interface Canceller {
        void cancel();
    }
}
