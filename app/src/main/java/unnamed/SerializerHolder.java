package unnamed;

public final class SerializerHolder {

    /**
     * Returns the shared JsonElementSerializer.INSTANCE instead of building a serializer per call.
     */
    public final JsonCodec serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
