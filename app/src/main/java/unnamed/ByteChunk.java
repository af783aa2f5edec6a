package unnamed;

import okhttp3.Headers;

/**
 * A block of header lines received with a body (trailers); size is the number of lines.
 */
public final class ByteChunk {
    public final Headers headers;

    public ByteChunk(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return this.headers.size();
    }
}
