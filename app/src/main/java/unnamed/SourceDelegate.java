package unnamed;

import java.io.IOException;

/**
 * A buffered reader over a StreamSource: bytes are pulled from source into buffer in chunks of up
 * to 8192 and handed out from there.
 */
public final class SourceDelegate implements StreamSource {
    public final StreamSource source;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public SourceDelegate(StreamSource source) {
        this.source = source;
    }

    /** True when the buffer is empty and the source has nothing more. */
    public boolean exhausted() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        return this.buffer.size == 0 && this.source.read(8192L, this.buffer) == -1L;
    }

    public void skip(long byteCount) {
        while (byteCount > 0) {
            if (this.buffer.size == 0 && this.source.read(8192L, this.buffer) == -1L) {
                throw new IllegalStateException("source exhausted before skipping " + byteCount + " bytes");
            }
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public long read(long byteCount, Buffer sink) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.size == 0 && this.source.read(8192L, this.buffer) == -1L) {
            return -1L;
        }
        return this.buffer.read(sink, Math.min(byteCount, this.buffer.size));
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.source.close();
        this.buffer.skip(this.buffer.size);
    }
}
