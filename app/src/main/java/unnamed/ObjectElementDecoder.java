package unnamed;

/**
 * Decodes from a JSON object. polymorphicDescriptor is the descriptor the object stands for when
 * it is read for a polymorphic value (null otherwise).
 */
public final class ObjectElementDecoder extends ElementDecoder {
    public final String polymorphicDiscriminator;

    public ObjectElementDecoder(JsonFormat format, ObjectExtra element, String polymorphicDiscriminator, int mask) {
        super(format, element);
        this.polymorphicDiscriminator = polymorphicDiscriminator;
    }
}
