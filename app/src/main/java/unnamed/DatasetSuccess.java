package unnamed;

/** A dataset operation that succeeded, with what it produced (the installed dataset). */
public final class DatasetSuccess {
    public final Object value;

    public DatasetSuccess(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatasetSuccess && ValueHelpers.areEqual(value, ((DatasetSuccess) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(" + value + ")";
    }
}
