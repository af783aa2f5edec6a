/*
 * Wraps the reason a dataset operation failed in a value whose equality and hash depend only on
 * that reason, so two failures with equal errors compare equal.
 */
package unnamed;

/** A dataset operation that failed, with the reason. */
public final class DatasetFailure {
    public final Object error;

    public DatasetFailure(Object error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatasetFailure && ValueHelpers.areEqual(error, ((DatasetFailure) other).error);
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
