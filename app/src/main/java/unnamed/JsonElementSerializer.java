/*
 * Exposes one shared serializer whose descriptor is built once at class load. Decoding turns the
 * generic decoder into its JSON view and reads one whole element. Encoding checks for a JSON
 * encoder, then hands the value to a serializer picked by its subtype.
 */
package unnamed;

/**
 * Serializer for JSON elements. Decoding requires a JSON decoder, and encoding requires a JSON
 * encoder.
 */
public final class JsonElementSerializer implements JsonCodec {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final SerialDescriptorImpl descriptor;

    static {
        // No element descriptors are given, and every descriptor() call returns this same
        // instance.
        descriptor = SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.json.JsonElement",
                SerialKinds.KIND, new SerialDescriptor[0], new CapacityConfig(24));
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The whole element is read in one call and returned as a plain Object.
        return CoroutineScopes.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(AppEncoder encoder, Object obj) {
        // The cast runs before the encoder check, so a value that is not an ExtraValue throws
        // ClassCastException before any encoding.
        ExtraValue extraValue = (ExtraValue) obj;
        CoroutineScopes.verifyJsonEncoder(encoder);
        // Dispatches by concrete subtype to the matching serializer. Any other ExtraValue subtype
        // reaches Preconditions.unreachable.
        if (extraValue instanceof NumericExtra) {
            encoder.encodeSerializableValue(NumericSerializer.INSTANCE, extraValue);
        } else if (extraValue instanceof ObjectExtra) {
            encoder.encodeSerializableValue(MapSerializer.instance, extraValue);
        } else if (extraValue instanceof ExtraInfo) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, extraValue);
        } else {
            Preconditions.unreachable();
        }
    }
}
