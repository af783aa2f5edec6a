package unnamed;

import java.io.File;

/** Where a preferences store keeps its data: the file its producer gives, made on first use. */
public final class FileStorage {
    public static final Companion Companion = new Companion();

    public final ContextTask fileProducer;
    private File file;

    public FileStorage(ContextTask fileProducer) {
        this.fileProducer = fileProducer;
    }

    /** The store's file; its directory is created when missing. */
    public synchronized File getFile() {
        if (this.file == null) {
            File produced = this.fileProducer.produceFile();
            File parent = produced.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IllegalStateException("Cannot create the directory of " + produced);
            }
            this.file = produced;
        }
        return this.file;
    }

    /** Where FileStorage's shared state would live; it has none beyond the class itself. */
    public static final class Companion {
        private Companion() {
        }
    }
}
