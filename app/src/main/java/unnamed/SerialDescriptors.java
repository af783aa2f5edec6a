package unnamed;

/** Builds serial descriptors, and checks names a serializer reads files under. */
public final class SerialDescriptors {
    private SerialDescriptors() {
    }

    /** A descriptor of the given kind whose elements are added by builder. */
    public static SerialDescriptorImpl buildSerialDescriptor(String serialName, kotlinx.serialization.descriptors.SerialKind kind,
            kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters, CapacityConfig builder) {
        return SerialDescriptorImpl.build(serialName, kind, typeParameters, builder);
    }

    /** Whether a city id can name its bundled configuration file (see {@link IdRules}). */
    public static boolean isValid(String cityId) {
        return IdRules.isValid(cityId);
    }
}
