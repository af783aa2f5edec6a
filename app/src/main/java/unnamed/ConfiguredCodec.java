package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The codec a settings holder builds: it keeps the exclusion policy, instance creators, factories
 * (most recent first) and filters it was built with, and serializes through the first factory
 * that is itself a codec, or as a plain JSON element.
 */
public final class ConfiguredCodec implements JsonCodec {
    public final ExclusionPolicy policy;
    public final Map creators;
    public final List factories;
    public final List filters;

    public ConfiguredCodec(ExclusionPolicy policy, Map creators, List factories, List filters) {
        this.policy = policy;
        this.creators = creators;
        this.factories = factories;
        this.filters = filters;
    }

    private JsonCodec delegate() {
        for (Object factory : factories) {
            if (factory instanceof JsonCodec) {
                return (JsonCodec) factory;
            }
        }
        return JsonElementSerializer.INSTANCE;
    }

    @Override
    public void serialize(AppEncoder encoder, Object value) {
        delegate().serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate().deserialize(decoder);
    }

    @Override
    public SerialDescriptor descriptor() {
        return delegate().descriptor();
    }
}
