package unnamed;

/** The adapter factories every codec starts with. */
public final class AdapterFactories {
    /** Adapts JSON null, for every type. */
    public static final SingleTypeAdapterFactory DEFAULT = new SingleTypeAdapterFactory(null, null, 0);

    private AdapterFactories() {
    }
}
