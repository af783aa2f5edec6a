package unnamed;

/** A value a suspended step keeps across its suspension point. */
public final class CapturedValue {
    public Object value;
}
