package unnamed;

/** The state of a continuation that has not completed yet. */
public interface NotCompleted {
}
