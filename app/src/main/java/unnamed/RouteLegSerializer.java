package unnamed;

/** The app's codec of {@link RouteLeg} (see {@link RouteLegKSerializer}). */
public final class RouteLegSerializer {
    public static final JsonCodec INSTANCE = new KotlinxCodec(RouteLegKSerializer.INSTANCE);

    private RouteLegSerializer() {
    }
}
