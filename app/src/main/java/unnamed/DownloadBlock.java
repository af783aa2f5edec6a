/*
 * Copies the bytes at target.url into file, replacing any earlier copy, then reads the file back
 * line by line. An IOException at any of these steps becomes a FetchStopped result instead of
 * being thrown.
 */
package unnamed;

/** Downloads a dataset into its file; gives FetchCompleted with the file's lines, or FetchStopped. */
public final class DownloadBlock extends DirectLambda {
    public final java.io.File file;
    public final SyncTarget target;
    public final Object downloader;
    public final IndexedCallback progress;

    public DownloadBlock(java.io.File file, SyncTarget target, Object downloader, IndexedCallback progress, Continuation completion) {
        this.file = file;
        this.target = target;
        this.downloader = downloader;
        this.progress = progress;
    }

    @Override
    protected Object run(Object scope, Continuation continuation) {
        try (java.io.InputStream in = new java.net.URL(target.url).openStream()) {
            file.getParentFile().mkdirs();
            // The returned byte count covers the whole transfer, so progress is called once, after
            // the copy, not while it runs.
            long copied = java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            progress.accept(copied);
            return new FetchCompleted(java.nio.file.Files.readAllLines(file.toPath()));
        } catch (java.io.IOException e) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            return new FetchStopped(String.valueOf(e.getMessage()));
        }
    }
}
