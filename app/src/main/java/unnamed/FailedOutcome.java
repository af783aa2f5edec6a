package unnamed;

/** An unusable dataset file and the reason (an {@link IoError}, {@link ReadError}, {@link UnsupportedVersion} ...). */
public final class FailedOutcome implements Outcome, ValidationOutcome {
    public final Object error;

    public FailedOutcome(Object error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailedOutcome && ValueHelpers.areEqual(error, ((FailedOutcome) other).error);
    }

    @Override
    public int hashCode() {
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public String toString() {
        return "Invalid(error=" + error + ")";
    }
}
