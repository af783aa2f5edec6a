package unnamed;

/** Locals a suspended route resolution keeps across its suspension points. */
public final class StateMachine {
    public int label;
    public Object[] locals = new Object[0];
}
