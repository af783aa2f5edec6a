package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer of lists whose items go through elementSerializer, handing on to kotlinx's list
 * serializer.
 */
public final class ListSerializer implements JsonCodec {
    public final JsonCodec elementSerializer;
    private final KSerializer<List<Object>> delegate;
    public final ListDescriptor descriptor;

    public ListSerializer(JsonCodec elementSerializer) {
        this.elementSerializer = elementSerializer;
        this.delegate = BuiltinSerializersKt.ListSerializer(elementSerializer);
        this.descriptor = new ListDescriptor(elementSerializer.descriptor());
    }

    /** Reads a whole list from decoder. */
    public List<Object> decodeCollection(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeSerializableValue(this.delegate);
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        encoder.encodeSerializableValue(this.delegate, (List<Object>) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decodeCollection(decoder);
    }

    @Override
    public SerialDescriptor descriptor() {
        return this.descriptor;
    }
}
