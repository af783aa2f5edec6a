package unnamed;

/**
 * A small pool of unused 8192-byte segments so buffers can reuse arrays instead of allocating.
 * Shared segments and segments that do not own their array are never pooled.
 */
public final class SegmentPool {
    /** At most 64 KiB of segments are kept. */
    public static final int MAX_SIZE = 65536;
    private static BufferSegment next;
    private static int byteCount;

    private SegmentPool() {
    }

    public static synchronized BufferSegment take() {
        BufferSegment result = next;
        if (result == null) {
            return new BufferSegment();
        }
        next = result.next;
        result.next = null;
        byteCount -= 8192;
        return result;
    }

    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (SegmentPool.class) {
            if (byteCount + 8192 > MAX_SIZE) {
                return;
            }
            byteCount += 8192;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
