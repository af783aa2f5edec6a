/*
 * Holds two immutable int counts as a value object whose equality, hash and text depend on both
 * counts in order.
 */
package unnamed;

/** Two counts shown together, for example mechanical and electric bikes. */
public final class CountPair {
    public final int first;
    public final int second;

    public CountPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CountPair && ((CountPair) other).first == first && ((CountPair) other).second == second;
    }

    @Override
    public int hashCode() {
        // The order of the counts matters: (1, 2) hashes to 33, but (2, 1) hashes to 63.
        return first * 31 + second;
    }

    @Override
    public String toString() {
        return "CountPair(first=" + first + ", second=" + second + ")";
    }
}
