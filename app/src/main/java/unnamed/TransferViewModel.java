/*
 * Holds the import screen state, which starts with no message and not busy, and a source that
 * copies a picked file's content into the datasets folder under the item's file name. I/O and
 * permission failures come back as TransferFailure instead of being thrown.
 */
package unnamed;

/** Imports datasets from files the user picks, and reports each import as an event. */
public class TransferViewModel extends androidx.lifecycle.ViewModel {
    public final AtomicState uiState = new AtomicState(new UiState(null, false));
    public final TransferSource dataSource;
    public final SyncController.EventSink events;

    public TransferViewModel(TransferSource dataSource, SyncController.EventSink events) {
        this.dataSource = dataSource;
        this.events = events;
    }

    /** Copies picked files into the datasets folder, on a dispatcher of its own. */
    public static final class TransferSource {
        public final android.content.Context context;
        public final java.io.File directory;
        public final Object dispatcher = kotlinx.coroutines.Dispatchers.getIO();

        public TransferSource(android.content.Context context, java.io.File directory) {
            this.context = context;
            this.directory = directory;
        }

        public TransferResult transfer(TransferItem item, android.net.Uri uri) {
            java.io.File target = new java.io.File(directory, item.fileName);
            try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
                // The resolver may give null for a uri it cannot open, and that is reported as a
                // FileNotFoundException naming the uri.
                if (in == null) {
                    return new TransferFailure(new java.io.FileNotFoundException(String.valueOf(uri)));
                }
                // The folder is created only after the source has opened, so a failed open writes
                // nothing to disk.
                directory.mkdirs();
                // REPLACE_EXISTING lets a repeated import of the same item overwrite the earlier
                // copy.
                java.nio.file.Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return new TransferSuccess();
            } catch (java.io.IOException | SecurityException e) {
                return new TransferFailure(e);
            }
        }
    }
}
