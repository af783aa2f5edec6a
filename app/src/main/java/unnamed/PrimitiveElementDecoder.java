package unnamed;

/** Decodes from a JSON primitive (or null); polymorphicDiscriminator is null outside polymorphism. */
public final class PrimitiveElementDecoder extends ElementDecoder {
    public final String polymorphicDiscriminator;

    public PrimitiveElementDecoder(JsonFormat format, NumericExtra element, String polymorphicDiscriminator) {
        super(format, element);
        this.polymorphicDiscriminator = polymorphicDiscriminator;
    }
}
