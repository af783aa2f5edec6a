package unnamed;

import java.util.Iterator;

import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * Base of collection serializers: decoding fills a builder (empty() gives a fresh one, readElement
 * adds the element at an index) and toResult turns it into the collection; encoding walks
 * iterator(). builderSize is how many element slots the builder already holds.
 */
public abstract class BaseSerializer implements JsonCodec {

    public abstract Object empty();

    public abstract int builderSize(Object builder);

    public abstract Iterator iterator(Object collection);

    public abstract int size(Object collection);

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    public abstract Object toBuilder(Object collection);

    public abstract Object toResult(Object builder);

    @Override
    public Object deserialize(Decoder decoder) {
        Object builder = empty();
        int startIndex = builderSize(builder);
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = descriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        while (true) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            readElement(composite, startIndex + index, builder);
        }
        composite.endStructure(descriptor);
        return toResult(builder);
    }
}
