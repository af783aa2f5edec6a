package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object: its fields by name, in the order they were read. It reads as an unmodifiable map.
 */
public final class ObjectExtra extends ExtraValue implements Map<String, ExtraValue> {
    public final Map<String, ExtraValue> fields;

    public ObjectExtra(Map<String, ExtraValue> fields) {
        fields.getClass();
        this.fields = fields;
    }

    @Override
    public int size() {
        return this.fields.size();
    }

    @Override
    public boolean isEmpty() {
        return this.fields.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.fields.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.fields.containsValue(value);
    }

    @Override
    public ExtraValue get(Object key) {
        return this.fields.get(key);
    }

    @Override
    public ExtraValue put(String key, ExtraValue value) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public ExtraValue remove(Object key) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public void putAll(Map<? extends String, ? extends ExtraValue> map) {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("A JSON object is read-only");
    }

    @Override
    public Set<String> keySet() {
        return java.util.Collections.unmodifiableSet(this.fields.keySet());
    }

    @Override
    public Collection<ExtraValue> values() {
        return java.util.Collections.unmodifiableCollection(this.fields.values());
    }

    @Override
    public Set<Map.Entry<String, ExtraValue>> entrySet() {
        return java.util.Collections.unmodifiableMap(this.fields).entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return this.fields.equals(other instanceof ObjectExtra ? ((ObjectExtra) other).fields : other);
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, ExtraValue> entry : this.fields.entrySet()) {
            if (!first) {
                text.append(',');
            }
            first = false;
            text.append(new LiteralExtra(entry.getKey(), true)).append(':').append(entry.getValue());
        }
        return text.append('}').toString();
    }
}
