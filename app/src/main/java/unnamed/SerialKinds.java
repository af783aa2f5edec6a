package unnamed;

import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialKind;

/** Kinds of the JSON element descriptors: a JSON element is one of a sealed set of shapes. */
public final class SerialKinds {
    public static final SerialKind KIND = PolymorphicKind.SEALED.INSTANCE;
    public static final SerialKind ENUM = SerialKind.ENUM.INSTANCE;

    private SerialKinds() {
    }
}
