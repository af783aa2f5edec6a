package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.DoubleSerializer;

/**
 * Builds serializers that are made lazily, chosen by kind. Kind 5: the station samples of a city
 * entry, a list of [latitude, longitude] pairs (list of lists of numbers).
 */
public final class SerializerInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public SerializerInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.ListSerializer(DoubleSerializer.INSTANCE));
            default:
                throw new IllegalStateException("no serializer initializer of kind " + kind);
        }
    }
}
