/*
 * Turns a parsed JSON tree into a manifest in two steps: read maps the JSON to a ManifestDto, and
 * toManifest then checks it. Companion.serializer hands read out as the Deserializer that
 * ManifestJson.decode calls. Shape and number errors in read become SerializationFailure. Rule
 * violations in toManifest stay IllegalArgumentException.
 */
package unnamed;

/**
 * A manifest as written in JSON: {"format_version": 2, "datasets": [{"kind", "url", "size", "version", "sha256"}]}.
 * toManifest checks it: the format must be supported and every dataset must have a kind and an url.
 */
public final class ManifestDto {
    public static final Companion Companion = new Companion();
    public final int formatVersion;
    public final java.util.List<Manifest.Dataset> datasets;

    public ManifestDto(int formatVersion, java.util.List<Manifest.Dataset> datasets) {
        this.formatVersion = formatVersion;
        this.datasets = datasets;
    }

    /** The checked manifest; throws IllegalArgumentException when it is inconsistent. */
    public Manifest toManifest() {
        // Only versions above the supported one are refused; lower versions pass.
        if (formatVersion > CacheLocator.SUPPORTED_FORMAT_VERSION) {
            throw new IllegalArgumentException("unsupported format version " + formatVersion);
        }
        java.util.HashSet<String> kinds = new java.util.HashSet<>();
        for (Manifest.Dataset dataset : datasets) {
            // Because read turns absent or null fields into empty strings, this catches missing as
            // well as empty kind or url.
            if (dataset.kind.isEmpty() || dataset.url.isEmpty()) {
                throw new IllegalArgumentException("dataset without kind or url");
            }
            // HashSet.add returns false for a kind already seen, so two entries of the same kind
            // fail.
            if (!kinds.add(dataset.kind)) {
                throw new IllegalArgumentException("dataset kind listed twice: " + dataset.kind);
            }
        }
        // unmodifiableList is a read-only view over the same list, not a copy.
        return new Manifest(formatVersion, java.util.Collections.unmodifiableList(datasets));
    }

    /** Gives the deserializer of manifests. */
    public static final class Companion {
        public Deserializer serializer() {
            return ManifestDto::read;
        }
    }

    static ManifestDto read(kotlinx.serialization.json.JsonElement element) {
        try {
            kotlinx.serialization.json.JsonObject root = kotlinx.serialization.json.JsonElementKt.getJsonObject(element);
            // A missing or null format_version reads as an empty string, which parseInt rejects.
            // The field is therefore in effect required.
            int version = Integer.parseInt(string(root, "format_version"));
            java.util.ArrayList<Manifest.Dataset> datasets = new java.util.ArrayList<>();
            kotlinx.serialization.json.JsonElement list = root.get("datasets");
            // Without a datasets key the list stays empty.
            if (list != null) {
                for (kotlinx.serialization.json.JsonElement item : kotlinx.serialization.json.JsonElementKt.getJsonArray(list)) {
                    kotlinx.serialization.json.JsonObject dataset = kotlinx.serialization.json.JsonElementKt.getJsonObject(item);
                    // A missing size reads as 0 bytes. Any other text must parse as a long.
                    String size = string(dataset, "size");
                    datasets.add(new Manifest.Dataset(string(dataset, "kind"), string(dataset, "url"),
                            size.isEmpty() ? 0L : Long.parseLong(size), string(dataset, "version"), string(dataset, "sha256")));
                }
            }
            return new ManifestDto(version, datasets);
        } catch (IllegalArgumentException e) {
            throw new SerializationFailure("unexpected manifest: " + e.getMessage(), e);
        }
    }

    private static String string(kotlinx.serialization.json.JsonObject object, String key) {
        kotlinx.serialization.json.JsonElement value = object.get(key);
        if (value == null || value instanceof kotlinx.serialization.json.JsonNull) {
            return "";
        }
        // getContent gives the primitive's text without quotes, so both 2 and "2" parse as a
        // number.
        return kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(value).getContent();
    }
}
