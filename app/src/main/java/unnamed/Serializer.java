/*
 * Implements list-shaped serialization of an array type on top of abstract hooks that a subclass
 * supplies. serialize opens a collection of size(value) elements, lets write emit them and closes
 * it. deserialize starts from toBuilder(emptyValue()), passes each decoded index to read until the
 * decoder reports done, and turns the builder into the result through toResult.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * Base of serializers of primitive arrays (such as char[]): a list of elements of one primitive
 * kind. Decoding appends into a builder made by toBuilder; encoding writes size(array) elements.
 */
public abstract class Serializer implements JsonCodec {
    public final JsonCodec elementSerializer;
    public final DelegatingDescriptor descriptor;

    public Serializer(JsonCodec elementSerializer) {
        this.elementSerializer = elementSerializer;
        kotlinx.serialization.descriptors.SerialDescriptor element = elementSerializer.descriptor();
        // The name is the element's serial name plus "Array", so an element named X gives XArray.
        // The list descriptor is handed over as a supplier rather than built here.
        this.descriptor = new DelegatingDescriptor(element.getSerialName() + "Array",
                () -> SerialDescriptorsKt.listSerialDescriptor(element));
    }

    public abstract int size(Object array);

    public abstract void read(CompositeDecoder decoder, int index, Object builder);

    public abstract Object toBuilder(Object array);

    public abstract Object emptyValue();

    public abstract void write(AppEncoder encoder, Object array, int size);

    /** The array a builder holds. */
    public Object toResult(Object builder) {
        // Only a CharBuffer builder is converted; any other builder is itself returned as the
        // result.
        if (builder instanceof CharBuffer) {
            return ((CharBuffer) builder).build();
        }
        return builder;
    }

    @Override
    public SerialDescriptor descriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        int size = size(value);
        // write receives the composite encoder, not the outer one, together with the same size
        // that opened the collection.
        AppEncoder composite = encoder.beginCollection(this.descriptor, size);
        write(composite, value, size);
        composite.endStructure(this.descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Object builder = toBuilder(emptyValue());
        CompositeDecoder composite = decoder.beginStructure(this.descriptor);
        while (true) {
            // Indices come from the decoder, so read has to place each element by its index. The
            // loop ends only when DECODE_DONE is returned.
            int index = composite.decodeElementIndex(this.descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            read(composite, index, builder);
        }
        composite.endStructure(this.descriptor);
        return toResult(builder);
    }
}
