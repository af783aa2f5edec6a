/*
 * Holds one immutable int count as a value object: equals, hashCode and toString all derive from
 * that count alone.
 */
package unnamed;

/** One count of a station status summary. */
public final class CountEntry {
    public final int count;

    public CountEntry(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountEntry)) {
            return false;
        }
        CountEntry that = (CountEntry) other;
        // Entries with equal counts are equal, whatever instance holds them.
        return count == that.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public String toString() {
        return "CountEntry(count=" + count + ")";
    }
}
