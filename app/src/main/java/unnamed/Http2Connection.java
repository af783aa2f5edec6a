package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Writer;

/**
 * An OkHttp HTTP/2 connection under the name the app's code uses; it hands every call on to
 * OkHttp's own connection.
 */
public final class Http2Connection implements Connection {
    public final okhttp3.internal.http2.Http2Connection delegate;
    public final FrameWriter writer;

    public Http2Connection(okhttp3.internal.http2.Http2Connection delegate) {
        this.delegate = delegate;
        this.writer = new FrameWriter(delegate.getWriter());
    }

    @Override
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        this.delegate.close$okhttp(connectionCode, streamCode, cause);
    }

    /** The connection's frame writer, taking the ping payloads before the acknowledgement flag. */
    public static final class FrameWriter {
        public final Http2Writer writer;

        public FrameWriter(Http2Writer writer) {
            this.writer = writer;
        }

        public void ping(int payload1, int payload2, boolean ack) throws IOException {
            this.writer.ping(ack, payload1, payload2);
        }
    }
}
