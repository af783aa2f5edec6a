package unnamed;

/** The data a city offers: the format version and the datasets that can be downloaded. */
public final class Manifest {
    public final int formatVersion;
    public final java.util.List<Dataset> datasets;

    public Manifest(int formatVersion, java.util.List<Dataset> datasets) {
        this.formatVersion = formatVersion;
        this.datasets = datasets;
    }

    /**
     * One downloadable dataset: its kind, where it is, its size in bytes, its version and the
     * SHA-256 of its file (lower-case hex; empty when the manifest gives none).
     */
    public static final class Dataset {
        public final String kind;
        public final String url;
        public final long sizeBytes;
        public final String version;
        public final String sha256;

        public Dataset(String kind, String url, long sizeBytes, String version) {
            this(kind, url, sizeBytes, version, "");
        }

        public Dataset(String kind, String url, long sizeBytes, String version, String sha256) {
            this.kind = kind;
            this.url = url;
            this.sizeBytes = sizeBytes;
            this.version = version;
            this.sha256 = sha256;
        }
    }
}
