package unnamed;

/** Owns the state of one running task. */
public final class StateOwner {
    public final StateHolder state;

    public StateOwner(StateHolder state) {
        this.state = state;
    }
}
