package unnamed;

import kotlinx.serialization.json.JsonElementKt;

/**
 * Serializer of JSON primitives (NumericExtra): null, quoted strings and unquoted literals
 * (numbers, booleans), written back exactly as they were read.
 */
public final class NumericSerializer implements JsonCodec {
    public static final NumericSerializer INSTANCE = new NumericSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING);

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        NumericExtra primitive = (NumericExtra) value;
        if (primitive instanceof JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer.INSTANCE, JsonNull.INSTANCE);
        } else if (primitive instanceof LiteralExtra && !((LiteralExtra) primitive).isString) {
            encoder.encodeJsonElement(JsonElementKt.JsonUnquotedLiteral(primitive.asString()));
        } else {
            encoder.encodeString(primitive.asString());
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        ExtraValue element = decoder.decodeJsonElement();
        if (!(element instanceof NumericExtra)) {
            throw new kotlinx.serialization.SerializationException(
                    "Unexpected JSON element, expected JsonPrimitive, had " + element.getClass().getName());
        }
        return element;
    }

    @Override
    public SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }
}
