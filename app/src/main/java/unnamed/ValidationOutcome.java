package unnamed;

/** The result of validating a staged dataset file: {@link SuccessOutcome} or {@link FailedOutcome}. */
public interface ValidationOutcome {
}
