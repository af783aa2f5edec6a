/*
 * Adapts a kotlinx KSerializer to the app's JsonCodec by calling its serialize and deserialize
 * directly with the app encoder and decoder; unlike in KotlinCodec, the serializer stays private.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** A kotlinx.serialization serializer used where the app expects a {@link JsonCodec}. */
public final class KotlinxCodec implements JsonCodec {
    private final KSerializer<Object> serializer;
    private final SerialDescriptor descriptor;

    @SuppressWarnings("unchecked")
    public KotlinxCodec(KSerializer<?> serializer) {
        this.serializer = (KSerializer<Object>) serializer;
        // Wrapped once here, so descriptor() returns the same object on every call.
        this.descriptor = new DelegatingDescriptor(serializer.getDescriptor());
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }

    @Override
    public SerialDescriptor descriptor() {
        return descriptor;
    }
}
