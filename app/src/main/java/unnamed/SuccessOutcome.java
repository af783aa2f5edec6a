package unnamed;

/** A usable dataset file; value is the format version it declares, or null when it declares none. */
public final class SuccessOutcome implements Outcome, ValidationOutcome {
    public final Integer value;

    public SuccessOutcome(Integer value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SuccessOutcome && ValueHelpers.areEqual(value, ((SuccessOutcome) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Valid(formatVersion=" + value + ")";
    }
}
