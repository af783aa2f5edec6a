package unnamed;

/** The descriptor of a value serialized as one primitive (a string, a number ...). */
public final class PrimitiveTypeDescriptor extends DelegatingDescriptor {
    public PrimitiveTypeDescriptor(kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        super(descriptor);
    }
}
