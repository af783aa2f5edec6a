package unnamed;

/** The cache state before the first read. */
public final class UninitializedState extends State {
    public static final UninitializedState INSTANCE = new UninitializedState();
}
