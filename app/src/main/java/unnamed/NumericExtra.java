package unnamed;

/**
 * A JSON primitive: a number, a string, a boolean or null. {@link #asString()} gives its content
 * as written, without quotes.
 */
public abstract class NumericExtra extends ExtraValue {
    public abstract String asString();

    @Override
    public String toString() {
        return asString();
    }
}
