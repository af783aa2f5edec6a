package unnamed;

/** Runs a block on another dispatcher. */
public final class ContextSwitch {
    private ContextSwitch() {
    }

    public static Object runOn(Object dispatcher, Object block, Object continuation) {
        return Builders.withContext(dispatcher, block, (Continuation) continuation);
    }
}
