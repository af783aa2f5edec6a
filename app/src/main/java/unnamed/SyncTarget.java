package unnamed;

/** Where a dataset is downloaded from, and the names it covers. */
public final class SyncTarget {
    public final String url;
    public final java.util.List<String> values;

    public SyncTarget(String url, java.util.List<String> values) {
        this.url = url;
        this.values = values;
    }
}
