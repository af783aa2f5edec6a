package unnamed;

/**
 * Pairs serialize and deserialize for one type. descriptor() is what decodeFromString passes to
 * the decoder.
 */
public interface JsonCodec extends kotlinx.serialization.KSerializer<Object> {
    void serialize(AppEncoder encoder, Object value);

    /**
     * Deserializes data from the given decoder input and returns
     * deserialized object.
     */
    Object deserialize(Decoder decoder);

    SerialDescriptor descriptor();

    /** The descriptor under the kotlinx name; the same as descriptor(). */
    @Override
    default SerialDescriptor getDescriptor() {
        return descriptor();
    }

    /** Lets kotlinx.serialization formats drive this serializer. */
    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(AppEncoder.of(encoder), value);
    }

    /** Lets kotlinx.serialization formats drive this serializer. */
    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(Decoder.of(decoder));
    }
}
