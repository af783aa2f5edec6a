package unnamed;

/** Holds a value that may be replaced later; starts with the value given (possibly null). */
public final class DefaultHolder {
    public Object value;

    public DefaultHolder(Object initial) {
        this.value = initial;
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
