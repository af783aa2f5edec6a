/*
 * Writes and reads only the JSON null literal, decoding it to the app's JsonNull.
 */
package unnamed;

/** Serializer of the JSON null element. */
public final class JsonNullSerializer implements JsonCodec {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlinx.serialization.json.JsonNull", SerialKinds.ENUM);

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        encoder.encodeNull();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // decodeNotNullMark is true when the next token is not null, so any other value fails
        // here; decodeNull then consumes the null token.
        if (decoder.decodeNotNullMark()) {
            throw new kotlinx.serialization.SerializationException("Expected 'null' literal");
        }
        decoder.decodeNull();
        return JsonNull.INSTANCE;
    }

    @Override
    public SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }
}
