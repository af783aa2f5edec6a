package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion of {@link CityEntryDocument}: hands out its serializer. */
public final class CompanionHelper {
    public KSerializer<Object> serializer() {
        return CityEntryDocumentSerializer.INSTANCE;
    }
}
