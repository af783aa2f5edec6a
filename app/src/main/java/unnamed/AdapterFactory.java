package unnamed;

/** Makes the JSON adapter for a type, or null when it does not handle that type. */
public interface AdapterFactory {
    Object create(JsonCodec codec, TypeKey type);
}
