package unnamed;

public final class SerializerHolder {

    /**
     * Returns the shared cn0.a instead of building a serializer per call.
     */
    public final xo0 serializer() {
        return cn0.a;
    }
}
