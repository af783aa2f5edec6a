package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Descriptor of a JSON array: a list of JSON elements, named after kotlinx's JsonArray. */
public final class JsonArrayDescriptor extends DelegatingDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();

    private JsonArrayDescriptor() {
        super("kotlinx.serialization.json.JsonArray",
                () -> SerialDescriptorsKt.listSerialDescriptor(JsonElementSerializer.INSTANCE.descriptor()));
    }
}
