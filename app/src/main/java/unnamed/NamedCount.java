package unnamed;

/** A vehicle type id and the number of such vehicles (GBFS vehicle_types_available / vehicle_capacity entry). */
public final class NamedCount {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamedCount)) {
            return false;
        }
        NamedCount that = (NamedCount) other;
        return ValueHelpers.areEqual(name, that.name) && count == that.count;
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + Integer.hashCode(count);
    }

    @Override
    public String toString() {
        return "NamedCount(name=" + name + ", count=" + count + ")";
    }
}
