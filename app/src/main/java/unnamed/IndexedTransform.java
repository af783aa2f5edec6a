package unnamed;

/** Writes a name as it is joined. */
public class IndexedTransform implements java.util.function.Function<Object, Object> {
    public final int kind;

    public IndexedTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return String.valueOf(value).trim();
    }
}
