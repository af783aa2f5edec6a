/*
 * Immutable value pairing a manifest URL with a format version. Equality, hashing and toString all
 * use both fields, so equal settings also hash alike.
 */
package unnamed;

public final class DataReleaseSettings {

    public final String manifestUrl;
    public final int formatVersion;

    public DataReleaseSettings(int formatVersion, String manifestUrl) {
        // getClass() throws NullPointerException for a null URL, so manifestUrl is never null and
        // hashCode can call it directly.
        manifestUrl.getClass();
        this.manifestUrl = manifestUrl;
        this.formatVersion = formatVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataReleaseSettings)) {
            return false;
        } else {
            DataReleaseSettings settings = (DataReleaseSettings)other;
            if (!ValueHelpers.areEqual(this.manifestUrl, settings.manifestUrl)) {
                return false;
            } else {
                return this.formatVersion == settings.formatVersion;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.manifestUrl.hashCode();
        // Uses the usual 31-multiplier combination, and Integer.hashCode returns the value itself,
        // so a URL hash of 10 and version 2 give 312.
        return result * 31 + Integer.hashCode(this.formatVersion);
    }

    @Override
    public final String toString() {
        return "DataReleaseSettings(manifestUrl=" + this.manifestUrl + ", formatVersion=" + this.formatVersion + ")";
    }
}
