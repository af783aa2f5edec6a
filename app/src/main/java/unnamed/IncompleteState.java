package unnamed;

/** The state of a job that has not completed yet. */
public interface IncompleteState {
    boolean isActive();

    /** The completion handlers registered so far, or null when there are none. */
    HandlerList getValue();
}
