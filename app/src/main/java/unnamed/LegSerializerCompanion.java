/*
 * Returns the one shared RouteLegSerializer instance, typed as a JsonCodec.
 */
package unnamed;

public final class LegSerializerCompanion {
    public final JsonCodec serializer() {
        return RouteLegSerializer.INSTANCE;
    }
}
