package unnamed;

/**
 * The string serializer under the name the JSON element serializers use; descriptor is its
 * kotlin.String descriptor.
 */
public final class StringSerializer extends StringCodec {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = StringCodec.DESCRIPTOR;
}
