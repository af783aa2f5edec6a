package unnamed;

/** A dataset operation that succeeded, with what it produced (the installed dataset). */
public final class SuccessResult2 {
    public final Object value;

    public SuccessResult2(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SuccessResult2 && Equality.areEqual(value, ((SuccessResult2) other).value);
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
