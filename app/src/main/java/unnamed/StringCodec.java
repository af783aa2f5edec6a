/*
 * Serializes strings by encoding and decoding them as plain string values, under one shared
 * kotlin.String descriptor.
 */
package unnamed;

/**
 * Serializer of Kotlin strings (serial name kotlin.String).
 */
public class StringCodec implements JsonCodec {
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING);
    /**
     * DESCRIPTOR is declared first, so StringSerializer's static copy of it is already set when
     * this line initializes that subclass.
     */
    public static final StringCodec INSTANCE = StringSerializer.INSTANCE;

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        encoder.encodeString((String) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }
}
