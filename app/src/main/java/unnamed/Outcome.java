package unnamed;

/** The result of inspecting an imported dataset file: {@link SuccessOutcome} or {@link FailedOutcome}. */
public interface Outcome {
}
