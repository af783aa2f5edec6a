/*
 * Holds a slice of an 8192-byte-or-larger array, with unread bytes from pos up to limit, linked
 * into a circular doubly linked list through next and prev. Segments from the no-argument
 * constructor own a fresh 8192-byte array. Segments built over an existing array, as sharedCopy
 * does, are not owners, and writeTo rejects them as a sink. writeTo appends bytes from this
 * segment's unread range to the sink, compacting the sink first when its tail lacks room.
 */
package unnamed;

public final class BufferSegment {

    public final byte[] data;
    /**
     * Set by sharedCopy on both the source and the copy; writeTo refuses to compact a shared sink.
     */
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;
    public int pos;
    public int limit;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        super();
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Unlinks this segment and returns the one after it, or null when next pointed back to itself
     * as the only ring member; prev and next must be non-null.
     */
    public final BufferSegment pop() {
        BufferSegment result = this.next;
        if (result == this) {
            result = null;
        }

        this.prev.next = this.next;

        this.next.prev = this.prev;

        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts segment directly after this one, so this segment must already be in a ring with next
     * set.
     */
    public final void push(BufferSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
    }

    /**
     * Both segments then view the same array and range, so bytes written into that array are seen
     * through either.
     */
    public final BufferSegment sharedCopy() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    /**
     * byteCount must not exceed this segment's unread bytes. Example: sink pos 200, limit 8000,
     * byteCount 300 gives 8300 > 8192, so 7800 bytes move to the front, limit becomes 7800, and
     * the copy ends at 8100.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (sink.owner) {
            int index = sink.limit;
            if (index + byteCount > 8192) {
                // Not enough room at the end: move the unread bytes to the front first.
                if (sink.shared) {
                    throw new IllegalArgumentException();
                }

                index = sink.pos;
                // Even after compaction the unread bytes plus byteCount must fit in 8192, else the
                // write is rejected.
                if (sink.limit + byteCount - index > 8192) {
                    throw new IllegalArgumentException();
                }

                SetFactory.copyInto(sinkData, sinkData, 0, index, sink.limit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            SetFactory.copyInto(this.data, sinkData, sink.limit, this.pos, this.pos + byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        } else {
            // Only owning segments may receive bytes.
            Preconditions.checkFailed("only owner can write");
        }
    }
}
