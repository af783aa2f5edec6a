package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

/** The kind of a primitive value a descriptor describes. */
public final class ValueKind {
    public static final ValueKind STRING = new ValueKind(PrimitiveKind.STRING.INSTANCE);

    public final PrimitiveKind kind;

    private ValueKind(PrimitiveKind kind) {
        this.kind = kind;
    }
}
