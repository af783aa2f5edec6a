package unnamed;

/**
 * A kotlinx.serialization decoder as the app's serializers receive it. Decoders made by a JSON
 * format can also hand out the next value as a JSON element tree.
 */
public interface Decoder extends kotlinx.serialization.encoding.Decoder {

    /** True when this decoder reads JSON, so decodeJsonElement works. */
    default boolean isJson() {
        return false;
    }

    /** Reads the next value, whatever its shape, as a JSON element tree. */
    default ExtraValue decodeJsonElement() {
        throw new IllegalStateException("This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got " + getClass());
    }

    /** The app's view of a kotlinx decoder (itself when it already is one). */
    static Decoder of(kotlinx.serialization.encoding.Decoder decoder) {
        if (decoder instanceof Decoder) {
            return (Decoder) decoder;
        }
        return new DecoderAdapter(decoder);
    }
}
