package unnamed;

/**
 * Decodes a value from a JSON element tree with the format's settings (handing the tree to
 * kotlinx.serialization).
 */
public abstract class ElementDecoder {
    public final JsonFormat format;
    public final ExtraValue element;

    protected ElementDecoder(JsonFormat format, ExtraValue element) {
        this.format = format;
        this.element = element;
    }

    public Object decode(JsonCodec codec) {
        return this.format.kotlinJson().decodeFromJsonElement(codec, JsonElements.toKotlinx(this.element));
    }
}
