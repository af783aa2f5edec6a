package unnamed;

/** Turns a parsed JSON document into a value; throws SerializationFailure when it does not fit. */
public interface Deserializer {
    Object deserialize(kotlinx.serialization.json.JsonElement element);
}
