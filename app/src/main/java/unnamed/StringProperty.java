package unnamed;

/**
 * Layer property taking a name and a value of any type: string, boolean or expression.
 */
public final class StringProperty extends r91 {
    public StringProperty(String str, Object obj) {
        super(str, obj);
    }
}
