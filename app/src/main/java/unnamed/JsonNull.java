/*
 * Singleton JSON null element: asString gives the text null, and serializer returns
 * JsonNullSerializer.
 */
package unnamed;

/**
 * Representation of JSON `null` element.
 */
public final class JsonNull extends NumericExtra {
    public static final JsonNull INSTANCE = new JsonNull();

    public final JsonCodec serializer() {
        return JsonNullSerializer.INSTANCE;
    }

    @Override
    public final String asString() {
        return "null";
    }
}
