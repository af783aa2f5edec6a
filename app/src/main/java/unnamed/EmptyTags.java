package unnamed;

/** The tags of a request that has none. */
public final class EmptyTags {
    public static final TagMap INSTANCE = new TagMap(java.util.Collections.emptyMap());

    private EmptyTags() {
    }
}
