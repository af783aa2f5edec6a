package unnamed;

/** A mutable slot a block fills in and its caller reads back afterwards. */
public final class StateCell {
    public Object value;

    public StateCell() {
    }

    public StateCell(Object value) {
        this.value = value;
    }
}
