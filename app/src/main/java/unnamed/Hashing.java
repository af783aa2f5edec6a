package unnamed;

/** Hash folding used by generated hashCode methods. */
public final class Hashing {
    private Hashing() {
    }

    /** Adds the hash of value (0 for null) to hash and multiplies the sum by multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
