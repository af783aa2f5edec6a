package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * A serializer of a class with named fields, as the serialization plugin writes them: it also
 * gives the serializers of its fields, in element order.
 */
public interface GeneratedSerializer extends JsonCodec, kotlinx.serialization.internal.GeneratedSerializer<Object> {
    @Override
    JsonCodec[] childSerializers();

    @Override
    SerialDescriptor getDescriptor();

    @Override
    default SerialDescriptor descriptor() {
        return getDescriptor();
    }

    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }
}
