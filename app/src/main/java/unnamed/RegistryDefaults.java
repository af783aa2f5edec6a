package unnamed;

import kotlinx.serialization.modules.SerializersModuleKt;

/** The registry with no extra serializers. */
public final class RegistryDefaults {
    public static final SerializerRegistry DEFAULT = new SerializerRegistry(SerializersModuleKt.getEmptySerializersModule());

    private RegistryDefaults() {
    }
}
