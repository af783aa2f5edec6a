package unnamed;

/** A named value: a query parameter (name, text) or a named count (name, Integer). */
public final class NamedIntPair {
    public final String name;
    public final Object value;
    /** The name and the value as a pair's first and second. */
    public final Object first;
    public final Object second;

    public NamedIntPair(String name, Object value) {
        this.name = name;
        this.value = value;
        this.first = name;
        this.second = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamedIntPair)) {
            return false;
        }
        NamedIntPair pair = (NamedIntPair) other;
        return ValueHelpers.areEqual(name, pair.name) && ValueHelpers.areEqual(value, pair.value);
    }

    @Override
    public int hashCode() {
        return Hashing.combine(name == null ? 0 : name.hashCode() * 31, 1, value);
    }

    @Override
    public String toString() {
        return "(" + name + ", " + value + ")";
    }
}
