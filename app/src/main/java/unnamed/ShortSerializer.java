/*
 * Serializer for short values, used as the singleton INSTANCE together with a fixed primitive
 * descriptor.
 */
package unnamed;

public final class ShortSerializer implements JsonCodec {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT);


    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeShort();
    }

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(AppEncoder encoder, Object obj) {
        // Any Number is accepted and narrowed by the usual Java rules, so an Integer 70000 is
        // written as 4464.
        encoder.encodeShort(((Number) obj).shortValue());
    }
}
