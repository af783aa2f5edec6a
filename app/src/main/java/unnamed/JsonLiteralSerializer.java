package unnamed;

public final class JsonLiteralSerializer implements JsonCodec {
    public static final JsonLiteralSerializer a = new JsonLiteralSerializer();
    public static final SerialDescriptor b;

    static {
        b = new PrimitiveDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING);
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        // Only LiteralExtra elements are accepted. Anything else throws, and the message names the
        // element's class. The element text is appended when the decoder reads JSON.
        final Decoder jsonDecoder = decoder;
        final ExtraValue element = jsonDecoder.decodeJsonElement();
        if (element instanceof LiteralExtra) {
            return (LiteralExtra)element;
        }
        final StringBuilder sb = new StringBuilder("Unexpected JSON element, expected JsonLiteral, had ");
        String pretty = null;
        sb.append(element.getClass().getSimpleName());
        if (jsonDecoder.isJson()) {
            pretty = element.toString();
        }
        throw new kotlinx.serialization.SerializationException(pretty == null ? sb.toString() : sb + "\nJSON input: " + pretty);
    }

    @Override
    public SerialDescriptor descriptor() {
        return b;
    }

    @Override
    public void serialize(final AppEncoder encoder, final Object o) {
        final LiteralExtra value = (LiteralExtra)o;
        value.getClass();
        String content = value.content;
        encoder.getJson();
        // quoted literals are always written as strings
        if (value.isString) {
            encoder.encodeString(content);
            return;
        }
        // Unquoted content is tried in this order: long, then unsigned long, then double, then
        // true or false, then falling back to a string. Order matters: "1" is written through
        // encodeLong before the double path, while "1.5" falls past the long path and, if it
        // parses as a double, is written as a double.
        final Number long1 = kotlin.text.StringsKt.toLongOrNull(content);
        if (long1 != null) {
            encoder.encodeLong(long1.longValue());
            return;
        }
        final Long unsigned = parseUnsignedLong(content);
        if (unsigned != null) {
            long c = unsigned.longValue();
            encoder.encodeInline(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.ULong.Companion).getDescriptor()).encodeLong(c);
            return;
        }
        final Number double1 = kotlin.text.StringsKt.toDoubleOrNull(content);
        if (double1 != null) {
            encoder.encodeDouble(double1.doubleValue());
            return;
        }
        Boolean booleanObject;
        if (content.equals("true")) {
            booleanObject = true;
        } else if (content.equals("false")) {
            booleanObject = false;
        } else {
            booleanObject = null;
        }
        if (booleanObject != null) {
            encoder.encodeBoolean(booleanObject);
            return;
        }
        encoder.encodeString(content);
    }

    /** The bits of an unsigned 64-bit number, or null when content is not one. */
    private static Long parseUnsignedLong(String content) {
        try {
            return Long.parseUnsignedLong(content);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
