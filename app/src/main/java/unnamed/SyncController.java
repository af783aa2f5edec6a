package unnamed;

/** Downloads and stores the datasets of the sync list, and publishes the sync state. */
public final class SyncController {
    public final AtomicState stateFlow;
    public final AtomicState busyFlag;
    public final EventSink events;
    public final Worker downloader;
    public final Worker store;
    public final java.io.File directory;

    public SyncController(AtomicState stateFlow, AtomicState busyFlag, EventSink events, Worker downloader, Worker store, java.io.File directory) {
        this.stateFlow = stateFlow;
        this.busyFlag = busyFlag;
        this.events = events;
        this.downloader = downloader;
        this.store = store;
        this.directory = directory;
    }

    /** The state to publish after a run: the same entries, no longer syncing. */
    public static SyncState refreshedState(SyncState state) {
        return new SyncState(state.entries, false);
    }

    /** Where the sync's events go. */
    public interface EventSink {
        Object emit(Object event, Object continuation);
    }

    /**
     * Work run on a dispatcher of its own. For the store, save writes an item's rows and gives null,
     * or the reason they were refused.
     */
    public static final class Worker {
        public final Object dispatcher;
        public final java.util.function.BiFunction<SyncEntry.SyncItem, java.util.List, String> save;

        public Worker(Object dispatcher, java.util.function.BiFunction<SyncEntry.SyncItem, java.util.List, String> save) {
            this.dispatcher = dispatcher;
            this.save = save;
        }
    }
}
