package unnamed;

/** The serializer of int values. */
public final class IntSerializer {
    public static final JsonCodec INSTANCE = new KotlinxCodec(kotlinx.serialization.internal.IntSerializer.INSTANCE);

    private IntSerializer() {
    }
}
