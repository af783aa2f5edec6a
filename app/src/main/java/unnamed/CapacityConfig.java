package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import androidx.datastore.core.InterProcessCoordinator_jvmKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * Small actions picked by kind:
 * 13 makes the single-process coordinator of a DataStore file (argument: the File);
 * 16 makes an empty cache map (argument unused);
 * 24 adds the elements of the JSON element descriptor to a descriptor builder: JsonPrimitive,
 * JsonNull, JsonLiteral, JsonObject and JsonArray (argument: the builder).
 */
public final class CapacityConfig implements Invokable {
    public final int kind;

    public CapacityConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        switch (this.kind) {
            case 13:
                return InterProcessCoordinator_jvmKt.createSingleProcessCoordinator((File) argument);
            case 16:
                return new ConcurrentHashMap<>();
            case 24: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) argument;
                builder.element("JsonPrimitive", new DelegatingDescriptor(null, () -> NumericSerializer.INSTANCE.descriptor()), Collections.emptyList(), false);
                builder.element("JsonNull", new DelegatingDescriptor(null, () -> JsonNullSerializer.INSTANCE.descriptor()), Collections.emptyList(), false);
                builder.element("JsonLiteral", new DelegatingDescriptor(null, () -> JsonLiteralSerializer.b), Collections.emptyList(), false);
                builder.element("JsonObject", new DelegatingDescriptor(null, () -> JsonObjectDescriptor.INSTANCE), Collections.emptyList(), false);
                builder.element("JsonArray", new DelegatingDescriptor(null, () -> JsonArrayDescriptor.INSTANCE), Collections.emptyList(), false);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown action kind " + this.kind);
        }
    }
}
