package unnamed;

/** Tags attached to a request, by their class. */
public class TagMap {
    public final java.util.Map<Class<?>, Object> tags;

    public TagMap(java.util.Map<Class<?>, Object> tags) {
        this.tags = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(tags));
    }

    /** A copy with the tag set, or removed when the tag is null. */
    public TagMap with(Class<?> type, Object tag) {
        java.util.LinkedHashMap<Class<?>, Object> copy = new java.util.LinkedHashMap<>(tags);
        if (tag == null) {
            copy.remove(type);
        } else {
            copy.put(type, type.cast(tag));
        }
        return copy.isEmpty() ? EmptyTags.INSTANCE : new TagMap(copy);
    }

    public Object get(Class<?> type) {
        return tags.get(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TagMap && ((TagMap) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
