package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Descriptor of a list whose elements are described by elementDescriptor. */
public final class ListDescriptor extends DelegatingDescriptor {
    public final kotlinx.serialization.descriptors.SerialDescriptor elementDescriptor;

    public ListDescriptor(kotlinx.serialization.descriptors.SerialDescriptor elementDescriptor) {
        super(null, () -> SerialDescriptorsKt.listSerialDescriptor(elementDescriptor));
        this.elementDescriptor = elementDescriptor;
    }
}
