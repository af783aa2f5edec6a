/*
 * Writes station identifiers as plain strings. When reading through a GbfsDecoder, it decodes the
 * encoded identifier and rejects blank results. DESCRIPTOR describes the value as a primitive
 * string named GbfsIdentifier.
 */
package unnamed;

public final class GbfsIdentifierSerializer implements JsonCodec {
    public static final PrimitiveTypeDescriptor DESCRIPTOR;
    public static final GbfsIdentifierSerializer INSTANCE = new GbfsIdentifierSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        // Any other decoder skips the identifier conversion and the blank check, and returns the
        // raw string.
        GbfsDecoder gbfsDecoderInstanceOrNull = decoder instanceof GbfsDecoder ? (GbfsDecoder) decoder : null;
        if (gbfsDecoderInstanceOrNull == null) {
            return decoder.decodeString();
        }
        String strValue = ValueConverter.decode(gbfsDecoderInstanceOrNull.getEncodedIdentifier()).value();
        String identifier = null;
        if (!StringHelpers.isBlank(strValue)) {
            identifier = strValue;
        }
        // A blank or whitespace-only value leaves identifier null and raises
        // InvalidStationException.
        if (identifier == null) {
            throw new InvalidStationException("empty station identifier");
        }
        return identifier;
    }

    @Override
    public SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        String string = (String) value;
        string.getClass();
        encoder.encodeString(string);
    }

    static {
        ValueKind valueKind = ValueKind.STRING;
        DESCRIPTOR = TypeDescriptors.PrimitiveDescriptor("GbfsIdentifier", valueKind);
    }
}
