package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/**
 * An HTTP/2 connection as its frame-reading loop sees it: something to close once the loop ends,
 * with one code for the connection and one for the streams still open.
 */
public interface Connection {

    void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);
}
