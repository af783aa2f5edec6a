package unnamed;

/**
 * Pairs serialize and deserialize for one type. descriptor() is what decodeFromString passes to
 * the decoder.
 */
public interface JsonCodec {
    void serialize(Encoder2 encoder, Object value);

    /**
     * Deserializes data from the given decoder input and returns
     * deserialized object.
     */
    Object deserialize(Decoder decoder);

    SerialDescriptor descriptor();
}
