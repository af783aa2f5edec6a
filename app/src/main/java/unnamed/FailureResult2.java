package unnamed;

/** A dataset operation that failed, with the reason. */
public final class FailureResult2 {
    public final Object error;

    public FailureResult2(Object error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureResult2 && Equality.areEqual(error, ((FailureResult2) other).error);
    }

    @Override
    public int hashCode() {
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + error + ")";
    }
}
