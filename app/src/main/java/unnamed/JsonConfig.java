package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Reads the app's bundled JSON documents (city configurations, normalisation rules): unknown keys
 * are ignored, so newer documents still load.
 */
public final class JsonConfig {
    public static final JsonConfig INSTANCE = new JsonConfig();

    private final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return kotlin.Unit.INSTANCE;
    });

    private JsonConfig() {
    }

    /** Decodes text with codec; malformed text throws a SerializationException (an IllegalArgumentException). */
    public Object decodeFromString(JsonCodec codec, String text) {
        return json.decodeFromString(codec, text);
    }

    public String encodeToString(JsonCodec codec, Object value) {
        return json.encodeToString(codec, value);
    }
}
