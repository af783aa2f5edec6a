package unnamed;

/** One dataset of the sync list. */
public final class SyncEntry {
    public final SyncItem item;

    public SyncEntry(SyncItem item) {
        this.item = item;
    }

    /** The dataset an entry names: its id and the file it is stored in. */
    public static final class SyncItem {
        public final String id;
        public final String fileName;

        public SyncItem(String id, String fileName) {
            this.id = id;
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
