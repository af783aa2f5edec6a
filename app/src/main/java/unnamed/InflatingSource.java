/*
 * Decompresses bytes from a buffered source into a sink buffer with a java.util.zip.Inflater. Each
 * read feeds the inflater from the source's head segment, writes output into the sink's tail
 * segment and skips the input the inflater used. close ends the inflater and closes the source
 * once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflatingSource implements StreamSource {

    public final SourceDelegate source;
    public final Inflater inflater;

    public int pendingInput;
    public boolean closed;

    public InflatingSource(SourceDelegate source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing, so the inflater is ended only once.
        if (this.closed) return;
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            Inflater inflater = this.inflater;
            // Nothing asked, nothing read: a zero count would otherwise loop without output.
            if (byteCount == 0 && !this.closed) return 0;
            while (!this.closed) {
                try {
                    // Gets a tail segment with at least one free byte for the inflater to write
                    // into.
                    BufferSegment tail = sink.writableSegment(1);
                    // At most byteCount, and the room left in the tail segment below 8192 bytes.
                    // For example, a limit of 8000 leaves 192.
                    int bytesIn = (int) Math.min(byteCount, 8192 - tail.limit);
                    boolean needsInput = inflater.needsInput();
                    SourceDelegate source = this.source;
                    // Input is supplied only when the inflater has used up its last input and the
                    // source is not exhausted; pendingInput records how many bytes were handed
                    // over.
                    if (needsInput && !source.exhausted()) {
                        BufferSegment head = source.buffer.head;
                        int pos = head.pos;
                        int available = this.pendingInput = head.limit - pos;
                        inflater.setInput(head.data, pos, available);
                    }
                    int bytesOut = inflater.inflate(tail.data, tail.limit, bytesIn);
                    int i = this.pendingInput;
                    if (i != 0) {
                        // Bytes the inflater used are skipped from the source: with 100 pending
                        // and 30 remaining, 70 are skipped and 30 stay pending.
                        int bytesRead = i - inflater.getRemaining();
                        this.pendingInput -= bytesRead;
                        source.skip(bytesRead);
                    }
                    long result;
                    if (bytesOut > 0) {
                        tail.limit += bytesOut;
                        result = bytesOut;
                        sink.size += result;
                    } else {
                        // A tail segment that got no bytes is popped and returned to the pool, so
                        // empty segments do not build up in the sink.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                        result = 0;
                    }
                    if (result > 0) {
                        return result;
                    }
                    // With no output, an inflater that is neither finished nor waiting for a
                    // dictionary needs more input: exhausted input throws EOFException, and
                    // otherwise the loop runs again.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    // A finished stream, or one that needs a dictionary, reports end of stream as
                    // -1.
                    return -1L;
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            }
            // Reached only when closed, where reading is refused.
            Preconditions.fail("closed");
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as read() does not declare any.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
