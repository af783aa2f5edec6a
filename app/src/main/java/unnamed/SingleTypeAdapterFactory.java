/*
 * Serves one fixed adapter when the requested type matches the stored one.
 */
package unnamed;

/** A factory that gives one adapter for exactly one type. */
public class SingleTypeAdapterFactory implements AdapterFactory {
    public final TypeKey type;
    public final Object adapter;
    public final int kind;

    public SingleTypeAdapterFactory(TypeKey type, Object adapter, int kind) {
        this.type = type;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Object create(JsonCodec codec, TypeKey type) {
        // A null type matches every request; otherwise a type that is not equal gets null.
        return this.type == null || this.type.equals(type) ? adapter : null;
    }
}
