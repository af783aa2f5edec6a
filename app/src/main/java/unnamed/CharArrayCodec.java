/*
 * Serializer for char arrays. write sends each element through the encoder. Decoding goes through
 * a growable CharBuffer: toBuilder seeds it from an existing array, and read appends one decoded
 * char per call.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class CharArrayCodec extends Serializer {
    public static final CharArrayCodec INSTANCE = new CharArrayCodec(Defaults.DESCRIPTOR);

    public CharArrayCodec(JsonCodec descriptor) {
        super(descriptor);
    }

    @Override // unnamed.Serializer
    public final int size(Object obj) {
        char[] cArr = (char[]) obj;
        return cArr.length;
    }

    @Override // unnamed.Serializer
    public final void read(CompositeDecoder compositeDecoder, int i, Object obj) {
        CharBuffer charBuffer = (CharBuffer) obj;
        char decodeCharElement = compositeDecoder.decodeCharElement(this.descriptor, i);
        // Capacity is ensured before the store so that position indexes a valid slot; the
        // post-increment then moves position past the new char.
        Checks.ensureCapacityDefault(charBuffer);
        charBuffer.buffer[charBuffer.position++] = decodeCharElement;
    }

    @Override // unnamed.Serializer
    public final Object toBuilder(Object obj) {
        char[] cArr = (char[]) obj;
        CharBuffer charBuffer = new CharBuffer();
        charBuffer.buffer = cArr;
        // Position starts at the array length, so chars appended later by read land after the
        // existing ones.
        charBuffer.position = cArr.length;
        charBuffer.ensureCapacity(10);
        return charBuffer;
    }

    @Override // unnamed.Serializer
    public final Object emptyValue() {
        return new char[0];
    }

    @Override // unnamed.Serializer
    public final void write(AppEncoder encoder, Object obj, int size) {
        char[] cArr = (char[]) obj;
        // Writes only the first size elements, so size must not exceed the array length.
        for (int i = 0; i < size; i++) {
            char c = cArr[i];
            encoder.beginElement(this.descriptor, i);
            encoder.encodeChar(c);
        }
    }
}
