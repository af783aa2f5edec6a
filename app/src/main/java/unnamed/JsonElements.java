/*
 * Each node is converted recursively, so nested objects and arrays keep their shape at any depth,
 * and object fields go into LinkedHashMaps so keys keep their input order. Literals keep their raw
 * text and a flag for whether they were quoted, so a number such as 1.50 comes back out as 1.50
 * rather than reparsed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Converts between the app's JSON element tree (ObjectExtra, ExtraInfo, LiteralExtra, JsonNull)
 * and kotlinx.serialization's (JsonObject, JsonArray, JsonPrimitive, JsonNull).
 */
public final class JsonElements {
    private JsonElements() {
    }

    public static ExtraValue fromKotlinx(JsonElement element) {
        if (element instanceof JsonObject) {
            LinkedHashMap<String, ExtraValue> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                fields.put(entry.getKey(), fromKotlinx(entry.getValue()));
            }
            return new ObjectExtra(fields);
        }
        if (element instanceof JsonArray) {
            ArrayList<ExtraValue> items = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                items.add(fromKotlinx(item));
            }
            return new ExtraInfo(items);
        }
        // This is checked before the cast below because kotlinx's JsonNull is itself a
        // JsonPrimitive and would otherwise become a literal with content "null".
        if (element instanceof kotlinx.serialization.json.JsonNull) {
            return JsonNull.INSTANCE;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        return new LiteralExtra(primitive.getContent(), primitive.isString());
    }

    public static JsonElement toKotlinx(ExtraValue value) {
        if (value instanceof ObjectExtra) {
            LinkedHashMap<String, JsonElement> fields = new LinkedHashMap<>();
            for (Map.Entry<String, ExtraValue> entry : ((ObjectExtra) value).fields.entrySet()) {
                fields.put(entry.getKey(), toKotlinx(entry.getValue()));
            }
            return new JsonObject(fields);
        }
        if (value instanceof ExtraInfo) {
            List<JsonElement> items = new ArrayList<>();
            for (ExtraValue item : ((ExtraInfo) value).items) {
                items.add(toKotlinx(item));
            }
            return new JsonArray(items);
        }
        // A Java null is written as JSON null, just like the app's JsonNull.
        if (value == null || value instanceof JsonNull) {
            return kotlinx.serialization.json.JsonNull.INSTANCE;
        }
        // Unquoted literals such as numbers and booleans are written raw with JsonUnquotedLiteral,
        // so their text is kept exactly.
        if (value instanceof LiteralExtra && !((LiteralExtra) value).isString) {
            return JsonElementKt.JsonUnquotedLiteral(((LiteralExtra) value).content);
        }
        // Every other value is cast to NumericExtra and written as a quoted string primitive of
        // its asString() text.
        return JsonElementKt.JsonPrimitive(((NumericExtra) value).asString());
    }
}
