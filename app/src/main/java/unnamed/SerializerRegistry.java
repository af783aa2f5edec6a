package unnamed;

import kotlinx.serialization.modules.SerializersModule;

/** The serializers a JsonFormat knows beyond the built-in ones (a kotlinx SerializersModule). */
public final class SerializerRegistry {
    public final SerializersModule module;

    public SerializerRegistry(SerializersModule module) {
        this.module = module;
    }
}
