package unnamed;

/** Owns the callback a text watcher reports to; the callback may be replaced at any time. */
public interface WatcherOwner {
    TextChangeCallback getCallback();

    /** Told before and after the watched text changes. */
    interface TextChangeCallback {
        void onBeforeChange();

        void onAfterChange();
    }
}
