package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * A byte buffer kept as a circular ring of BufferSegments. Bytes are written at the tail and read
 * from the head; size is the number of unread bytes.
 */
public final class Buffer {
    public BufferSegment head;
    public long size;

    /** The tail segment, with room for at least minimumCapacity more bytes. */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > 8192) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (this.head == null) {
            BufferSegment result = SegmentPool.take();
            this.head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = this.head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            BufferSegment fresh = SegmentPool.take();
            tail.push(fresh);
            return fresh;
        }
        return tail;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        this.size += byteCount;
        return this;
    }

    public Buffer write(byte[] source) {
        return write(source, 0, source.length);
    }

    /** Writes the chars from beginIndex (inclusive) to endIndex (exclusive) of string as UTF-8. */
    public Buffer writeRange(int beginIndex, int endIndex, String string) {
        return write(string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8));
    }

    /** Writes one code point as UTF-8. */
    public Buffer writeCodePoint(int codePoint) {
        return write(new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8));
    }

    public byte readByte() {
        if (this.size == 0) {
            throw new IllegalStateException("buffer is empty");
        }
        BufferSegment segment = this.head;
        byte b = segment.data[segment.pos++];
        this.size--;
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
            SegmentPool.recycle(segment);
        }
        return b;
    }

    public byte[] readByteArray(long byteCount) {
        if (byteCount < 0 || byteCount > this.size) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            BufferSegment segment = this.head;
            int toCopy = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, toCopy);
            offset += toCopy;
            skip(toCopy);
        }
        return result;
    }

    /** Reads every unread byte as UTF-8 text. */
    public String readString() {
        return new String(readByteArray(this.size), StandardCharsets.UTF_8);
    }

    public void skip(long byteCount) {
        while (byteCount > 0) {
            BufferSegment segment = this.head;
            if (segment == null) {
                throw new IllegalStateException(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            this.size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            if (segment.pos == segment.limit) {
                this.head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
    }

    /** Moves up to byteCount bytes into sink; -1 when this buffer is empty. */
    public long read(Buffer sink, long byteCount) {
        if (this.size == 0) {
            return -1L;
        }
        long count = Math.min(byteCount, this.size);
        sink.write(readByteArray(count));
        return count;
    }
}
