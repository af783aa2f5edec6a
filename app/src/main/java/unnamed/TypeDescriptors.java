/*
 * Wraps kotlinx.serialization primitive descriptors in the app's PrimitiveTypeDescriptor type.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Builds primitive descriptors. */
public final class TypeDescriptors {
    private TypeDescriptors() {
    }

    public static PrimitiveTypeDescriptor PrimitiveDescriptor(String serialName, ValueKind kind) {
        // The ValueKind is unwrapped to its PrimitiveKind for the library call.
        return new PrimitiveTypeDescriptor(SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind.kind));
    }
}
