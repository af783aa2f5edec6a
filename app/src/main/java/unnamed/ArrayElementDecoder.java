package unnamed;

/** Decodes from a JSON array. */
public final class ArrayElementDecoder extends ElementDecoder {
    public ArrayElementDecoder(JsonFormat format, ExtraInfo element) {
        super(format, element);
    }
}
