package unnamed;

/** The rows were stored. */
public final class SaveCompleted extends SaveOutcome {
}
