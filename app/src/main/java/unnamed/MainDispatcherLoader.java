package unnamed;

/** The main-thread dispatcher; its immediate variant runs at once when already on the main thread. */
public final class MainDispatcherLoader {
    public static final MainDispatcher dispatcher = new MainDispatcher(false);

    private MainDispatcherLoader() {
    }

    /** Runs blocks on the main thread. */
    public static final class MainDispatcher {
        public final boolean isImmediate;
        public final MainDispatcher immediate;
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        MainDispatcher(boolean isImmediate) {
            this.isImmediate = isImmediate;
            this.immediate = isImmediate ? this : new MainDispatcher(true);
        }

        /** The immediate dispatcher needs no dispatch on the main thread; the plain one always does. */
        public boolean isDispatchNeeded(Object context) {
            return !isImmediate || android.os.Looper.myLooper() != android.os.Looper.getMainLooper();
        }

        public void dispatch(Object context, Runnable block) {
            handler.post(block);
        }
    }
}
