package unnamed;

/** The serializer of double values. */
public final class DoubleSerializer {
    public static final JsonCodec INSTANCE = new KotlinxCodec(kotlinx.serialization.internal.DoubleSerializer.INSTANCE);

    private DoubleSerializer() {
    }
}
