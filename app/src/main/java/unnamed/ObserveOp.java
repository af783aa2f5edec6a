package unnamed;

/** What a table sync does to a table's change triggers. */
public enum ObserveOp {
    NO_OP, ADD, REMOVE
}
