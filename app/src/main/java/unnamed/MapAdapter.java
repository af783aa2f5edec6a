/*
 * Encodes a string-keyed map as one structure of alternating key and value elements, and decodes
 * it into a LinkedHashMap, so entry order follows encounter order. Keys always use
 * StringSerializer. Values use the codec given at construction, whose descriptor also forms the
 * map descriptor.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serializer for a map with string keys; keys and values are encoded as alternating elements,
 * so the builder size is twice the number of entries.
 */
public final class MapAdapter extends BaseSerializer {
    public final JsonCodec valueSerializer;
    public final MapDescriptor descriptor;

    public MapAdapter(JsonCodec jsonCodec) {
        super();
        this.valueSerializer = jsonCodec;
        this.descriptor = new MapDescriptor(StringSerializer.descriptor, jsonCodec.descriptor());
    }

    @Override // unnamed.JsonCodec
    public final SerialDescriptor descriptor() {
        return this.descriptor;
    }

    @Override // unnamed.BaseSerializer
    public final void serialize(AppEncoder encoder, Object obj) {
        size(obj);
        MapDescriptor descriptor = this.descriptor;
        AppEncoder composite = encoder.beginStructure(descriptor);
        Iterator<Map.Entry<?, ?>> entries = iterator(obj);
        // index is the key slot and is always even: the first entry uses elements 0 and 1, the
        // second uses 2 and 3.
        int index = 0;
        while (entries.hasNext()) {
            Map.Entry<?, ?> next = entries.next();
            Object key = next.getKey();
            Object value = next.getValue();
            int valueIndex = index + 1;
            composite.encodeElement(descriptor, index, StringSerializer.INSTANCE, key);
            index += 2;
            composite.encodeElement(descriptor, valueIndex, this.valueSerializer, value);
        }
        composite.endStructure(descriptor);
    }

    @Override // unnamed.BaseSerializer
    public final Object empty() {
        // builderSize and toResult cast to LinkedHashMap, so they expect a map built here.
        return new LinkedHashMap();
    }

    @Override // unnamed.BaseSerializer
    public final int builderSize(Object map) {
        map.getClass();
        // Two slots per entry: a map of 3 entries gives 6.
        return ((LinkedHashMap) map).size() * 2;
    }

    @Override // unnamed.BaseSerializer
    public final Iterator iterator(Object obj) {
        Map<?, ?> map = (Map) obj;
        map.getClass();
        return map.entrySet().iterator();
    }

    @Override // unnamed.BaseSerializer
    public final int size(Object obj) {
        obj.getClass();
        return ((Map) obj).size();
    }

    @Override // unnamed.BaseSerializer
    public final void readElement(CompositeDecoder core, int keyIndex, Object obj) {
        obj.getClass();
        Map map = (Map) obj;
        Object key = core.decodeSerializableElement(this.descriptor, keyIndex, StringSerializer.INSTANCE, null);
        MapDescriptor descriptor = this.descriptor;
        int valueIndex = core.decodeElementIndex(descriptor);
        // The value must be the very next element. For key index 4 the decoder must return 5;
        // otherwise Preconditions.fail is called and nothing is stored.
        if (valueIndex != keyIndex + 1) {
            Preconditions.fail(HashUtils.formatPair(keyIndex, valueIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
            return;
        }
        JsonCodec serializer = this.valueSerializer;
        // For a repeated key whose value kind is not primitive, the earlier value is passed in as
        // the previous value to decode against; otherwise the value is decoded fresh. Either way,
        // put replaces the entry.
        map.put(key, map.containsKey(key) && !(serializer.descriptor().getKind() instanceof kotlinx.serialization.descriptors.PrimitiveKind) ? core.decodeSerializableElement(descriptor, valueIndex, serializer, MathUtils.getValue(map, key)) : core.decodeSerializableElement(descriptor, valueIndex, serializer, null));
    }

    @Override // unnamed.BaseSerializer
    public final Object toBuilder(Object obj) {
        throw null;
    }

    @Override // unnamed.BaseSerializer
    public final Object toResult(Object map) {
        map.getClass();
        return (LinkedHashMap) map;
    }
}
