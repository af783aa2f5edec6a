package unnamed;

/** The JSON format of the city data manifests. */
public final class ManifestJson {
    public static final ManifestJson format = new ManifestJson();

    private ManifestJson() {
    }

    /** Parses the text and reads it with the deserializer; malformed JSON is a SerializationFailure. */
    public Object decode(Deserializer deserializer, String text) {
        kotlinx.serialization.json.JsonElement element;
        try {
            element = kotlinx.serialization.json.Json.Default.parseToJsonElement(text);
        } catch (kotlinx.serialization.SerializationException e) {
            throw new SerializationFailure(String.valueOf(e.getMessage()), e);
        }
        return deserializer.deserialize(element);
    }
}
