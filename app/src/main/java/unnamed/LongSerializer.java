/*
 * Shared codec that reads and writes values as long, described as primitive LONG under the name
 * kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements unnamed.JsonCodec {
    public static final unnamed.LongSerializer INSTANCE = new unnamed.LongSerializer();
    public static final unnamed.PrimitiveDescriptor descriptor = new unnamed.PrimitiveDescriptor("kotlin.Long", unnamed.PrimitiveKind.LONG);

    @Override
    public final java.lang.Object deserialize(unnamed.Decoder decoder) {
        return decoder.decodeLong();
    }

    @Override // unnamed.JsonCodec
    public final unnamed.SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override // unnamed.JsonCodec
    public final void serialize(unnamed.AppEncoder encoder, java.lang.Object obj) {
        // Any Number is converted with longValue, so Integer 7 is written as 7L; other types throw
        // ClassCastException.
        encoder.encodeLong(((java.lang.Number)obj).longValue());
    }
}
