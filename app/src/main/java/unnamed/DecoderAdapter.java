/*
 * Gives any kotlinx.serialization decoder the app's Decoder interface by forwarding each decoding
 * call unchanged to the wrapped decoder. Only the JSON hooks add behaviour: isJson reports whether
 * the wrapped decoder is a kotlinx JsonDecoder, and decodeJsonElement reads the next value through
 * it and converts the kotlinx tree into the app's element type. Decoder.of builds these wrappers,
 * and decodeInline wraps its result again so nested inline decoding keeps the JSON hooks.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.modules.SerializersModule;

/** A Decoder that hands every call on to a kotlinx.serialization decoder. */
public final class DecoderAdapter implements Decoder {
    public final kotlinx.serialization.encoding.Decoder delegate;

    public DecoderAdapter(kotlinx.serialization.encoding.Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isJson() {
        return this.delegate instanceof JsonDecoder;
    }

    @Override
    public ExtraValue decodeJsonElement() {
        if (!(this.delegate instanceof JsonDecoder)) {
            // A non-JSON delegate has no element tree to give, so this falls to the interface
            // default, which throws IllegalStateException; the class named in its message is this
            // adapter, not the wrapped decoder.
            return Decoder.super.decodeJsonElement();
        }
        return JsonElements.fromKotlinx(((JsonDecoder) this.delegate).decodeJsonElement());
    }

    @Override
    public SerializersModule getSerializersModule() {
        return this.delegate.getSerializersModule();
    }

    @Override
    public boolean decodeNotNullMark() {
        return this.delegate.decodeNotNullMark();
    }

    @Override
    public Void decodeNull() {
        return this.delegate.decodeNull();
    }

    @Override
    public boolean decodeBoolean() {
        return this.delegate.decodeBoolean();
    }

    @Override
    public byte decodeByte() {
        return this.delegate.decodeByte();
    }

    @Override
    public short decodeShort() {
        return this.delegate.decodeShort();
    }

    @Override
    public char decodeChar() {
        return this.delegate.decodeChar();
    }

    @Override
    public int decodeInt() {
        return this.delegate.decodeInt();
    }

    @Override
    public long decodeLong() {
        return this.delegate.decodeLong();
    }

    @Override
    public float decodeFloat() {
        return this.delegate.decodeFloat();
    }

    @Override
    public double decodeDouble() {
        return this.delegate.decodeDouble();
    }

    @Override
    public String decodeString() {
        return this.delegate.decodeString();
    }

    @Override
    public int decodeEnum(SerialDescriptor descriptor) {
        return this.delegate.decodeEnum(descriptor);
    }

    @Override
    public kotlinx.serialization.encoding.Decoder decodeInline(SerialDescriptor descriptor) {
        // Decoder.of returns the inner decoder unchanged when it already is the app's Decoder and
        // otherwise wraps it, so the inline value's serializer can still ask isJson.
        return Decoder.of(this.delegate.decodeInline(descriptor));
    }

    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        // The structure decoder is the delegate's own and is not wrapped, so element decoders
        // obtained from it bypass this adapter.
        return this.delegate.beginStructure(descriptor);
    }

    @Override
    public <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializer) {
        // The library hands the deserializer the delegate rather than this adapter, so a
        // serializer reached this way must go through Decoder.of to use the JSON hooks.
        return this.delegate.decodeSerializableValue(deserializer);
    }

    @Override
    public <T> T decodeNullableSerializableValue(DeserializationStrategy<? extends T> deserializer) {
        return this.delegate.decodeNullableSerializableValue(deserializer);
    }
}
