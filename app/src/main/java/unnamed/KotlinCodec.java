/*
 * Adapts a kotlinx KSerializer to the app's JsonCodec by handing it to the encoder's
 * encodeSerializableValue and the decoder's decodeSerializableValue, not calling it directly as
 * KotlinxCodec does; its descriptor is wrapped once in a DelegatingDescriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** A kotlinx.serialization serializer used as one of the app's codecs. */
public final class KotlinCodec implements JsonCodec {
    public final KSerializer<Object> serializer;
    private final DelegatingDescriptor descriptor;

    /**
     * The cast is unchecked, so a value of the wrong type fails only inside the serializer.
     */
    @SuppressWarnings("unchecked")
    public KotlinCodec(KSerializer<?> serializer) {
        this.serializer = (KSerializer<Object>) serializer;
        this.descriptor = new DelegatingDescriptor(serializer.getDescriptor());
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        encoder.encodeSerializableValue(this.serializer, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeSerializableValue(this.serializer);
    }

    @Override
    public SerialDescriptor descriptor() {
        return this.descriptor;
    }
}
