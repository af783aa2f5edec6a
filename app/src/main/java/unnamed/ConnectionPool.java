/*
 * Offers two setups over the same fields. One is a connection pool with a five-minute keep-alive,
 * a cleanup task and a queue. The other is a bit set that marks which of a descriptor's elements
 * have been seen, with unset bits meaning unseen. pruneLeakedConnections works on the pool side
 * and drops cleared call references from a connection, logging each one as a leak.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

final public class ConnectionPool {

    public final Serializable pendingConnections;
    public final Object owner;

    public static final long[] EMPTY_LONGS;

    public final Object closerTask;
    public long keepAliveNanos;

    static {

        EMPTY_LONGS = new long[0];
    }


    public ConnectionPool(TaskScheduler request) {

        super();
        long j = 5;
        TimeUnit.MINUTES.getClass();
        // 5 * 60 * 1000 * 1000 * 1000 = 300,000,000,000 ns, which is five minutes.
        this.keepAliveNanos = j * 60 * 1000 * 1000 * 1000;

        this.owner = request.newQueue();
        String connectionCloser = HttpUtil.clientName + " ConnectionPool connection closer";
        this.closerTask = new PoolCleanupTask(this, connectionCloser);
        this.pendingConnections = new ConcurrentLinkedQueue();
    }

    public ConnectionPool(ElementDescriptor params, ElementReader logger) {

        super();

        params.getClass();
        this.owner = params;
        this.closerTask = logger;

        int _bitIndex = params.elementCount();
        if (_bitIndex > 64) {
            // the first 64 flags live in keepAliveNanos, the rest in extra words
            long[] words = new long[_bitIndex - 1 >>> 6];
            int bitIndex = _bitIndex - 1 >>> 6;
            if ((_bitIndex & 63) != 0) {
                // Bits past the last element are preset to 1 so that only real elements start
                // clear. For 65 elements one extra word is made, and Java masks the shift count to
                // its low six bits, so -1L << 65 equals -1L << 1 and leaves only bit 0 (element
                // 64) clear.
                words[bitIndex - 1] = -1L << _bitIndex;
            }
            this.pendingConnections = words;
        } else {
            // With exactly 64 elements every bit of the word is in use, so it starts at 0. For 3
            // elements, -1L << 3 leaves bits 0 to 2 clear and sets all the others.
            long var1 = _bitIndex == 64 ? 0L : -1L << _bitIndex;
            this.keepAliveNanos = var1;
            this.pendingConnections = EMPTY_LONGS;
        }
    }

    /**
     * Returns how many call references remain once those whose referent was collected are removed.
     * If the list becomes empty, idleAtNanos is set to j minus the keep-alive and 0 is returned,
     * so at time j the connection has already been idle for the full keep-alive.
     */
    public int pruneLeakedConnections(Response response, long j) {
        TimeZone timeZone = HttpUtil.utcZone;
        ArrayList arrayList = response.calls;
        int i = 0;
        // i advances only past live references. After a removal the next element moves into index
        // i, so it is checked without incrementing.
        while (i + 0 < arrayList.size()) {
            Reference reference = (Reference) arrayList.get(0 + i);
            if (reference.get() != null) {
                i++;
                continue;
            }
            CallReference reference2 = (CallReference) reference;
            String makeMessage = "A connection to " + response.route.address.url + " was leaked. Did you forget to close a response body?";
            PlatformLogger platform = PlatformLogger.instance;
            PlatformLogger.instance.logCloseableLeak(makeMessage, reference2.callStackTrace);
            arrayList.remove(0 + i);
            if (arrayList.isEmpty()) {
                response.idleAtNanos = j - this.keepAliveNanos;
                return 0;
            }
        }
        return arrayList.size();
    }

}
