package unnamed;

import kotlin.Unit;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * A descriptor with named elements, built by kotlinx.serialization's descriptor builder on first
 * use. builder receives the ClassSerialDescriptorBuilder and adds the elements.
 */
public final class SerialDescriptorImpl extends DelegatingDescriptor {
    public SerialDescriptorImpl(String serialName, SerialKind kind, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters,
            kotlin.jvm.functions.Function1<ClassSerialDescriptorBuilder, Unit> builder) {
        super(serialName, () -> SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder));
    }

    /** The same, with a builder that is one of the app's invokable actions. */
    public static SerialDescriptorImpl build(String serialName, SerialKind kind, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters,
            CapacityConfig builder) {
        return new SerialDescriptorImpl(serialName, kind, typeParameters, b -> {
            builder.invoke(b);
            return Unit.INSTANCE;
        });
    }
}
