package unnamed;

/** The data a city offers: the format version and the datasets that can be downloaded. */
public final class Manifest {
    public final int formatVersion;
    public final java.util.List<Dataset> datasets;

    public Manifest(int formatVersion, java.util.List<Dataset> datasets) {
        this.formatVersion = formatVersion;
        this.datasets = datasets;
    }

    /** One downloadable dataset: its kind, where it is, its size in bytes and its version. */
    public static final class Dataset {
        public final String kind;
        public final String url;
        public final long sizeBytes;
        public final String version;

        public Dataset(String kind, String url, long sizeBytes, String version) {
            this.kind = kind;
            this.url = url;
            this.sizeBytes = sizeBytes;
            this.version = version;
        }
    }
}
