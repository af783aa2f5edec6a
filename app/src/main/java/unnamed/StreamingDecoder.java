package unnamed;

/**
 * Decodes a whole value from the lexer's text with the format's settings. The text is parsed by
 * kotlinx.serialization; afterwards the lexer stands at the end of the input.
 */
public final class StreamingDecoder {
    public final JsonFormat format;
    public final WriteMode mode;
    public final Lexer lexer;
    public final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    public StreamingDecoder(JsonFormat format, WriteMode mode, Lexer lexer, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        this.format = format;
        this.mode = mode;
        this.lexer = lexer;
        this.descriptor = descriptor;
    }

    public Object decode(JsonCodec codec) {
        String text = (String) this.lexer.source;
        Object result = this.format.kotlinJson().decodeFromString(codec, text.substring(this.lexer.position));
        this.lexer.position = text.length();
        return result;
    }
}
