/*
 * Value object that pairs a matched string with its index range; equality, hashing and printing
 * all use both fields.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class MatchGroup {
    public final IntRange range;
    public final String value;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once, and objects of other types are never equal.
        // value must be non-null, because this method and hashCode both dereference it.
        if (this != other) {
            if (other instanceof MatchGroup) {
                MatchGroup matchGroup = (MatchGroup) other;
                if (!this.value.equals(matchGroup.value) || !this.range.equals(matchGroup.range)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: value "a" gives 97 * 31 = 3007, and the range hash is added to that.
        int hashCode = this.value.hashCode() * 31;
        return this.range.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
