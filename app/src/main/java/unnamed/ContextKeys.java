package unnamed;

/** Keys of the well-known coroutine context elements. */
public final class ContextKeys {
    /** The key of the job a coroutine runs in. */
    public static final ContextKeyType JOB = new ContextKeyType() {
        @Override
        public String toString() {
            return "Job";
        }
    };

    private ContextKeys() {
    }
}
