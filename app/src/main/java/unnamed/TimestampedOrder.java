/*
 * Orders items by timestamp with the largest first, because compareTo reverses the natural order.
 * Equality and hashing use only the timestamp, so they agree with compareTo.
 */
package unnamed;

public abstract class TimestampedOrder implements Comparable {
    public long timestamp;

    @Override
    public final int compareTo(Object obj) {
        TimestampedOrder other = (TimestampedOrder) obj;
        long timestamp = this.timestamp;
        long otherTimestamp = other.timestamp;
        // For example, with stamps 5 and 9, 5 compared with 9 gives 1, so 9 sorts ahead of 5.
        if (timestamp < otherTimestamp) {
            return 1;
        }
        if (timestamp > otherTimestamp) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof TimestampedOrder) && this.timestamp == ((TimestampedOrder) obj).timestamp) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit stamp into 32 bits: 2^32 + 5 gives 1 ^ (2^32 + 5), which truncates to
        // 4.
        return (int) (this.timestamp ^ (this.timestamp >>> 32));
    }
}
