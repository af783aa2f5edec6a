/*
 * Value record describing an installed dataset, with field-by-field equality, hashing and a
 * readable string form.
 */
package unnamed;

import java.time.Instant;

public final class InstalledDataset {
    public final CacheKey kind;
    public final long sizeBytes;
    public final String sha256;
    public final Instant installedAt;
    public final Integer formatVersion;

    public InstalledDataset(CacheKey kind, long sizeBytes, String sha256, Instant installedAt, Integer formatVersion) {
        this.kind = kind;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.installedAt = installedAt;
        this.formatVersion = formatVersion;
    }

    @Override
    public final String toString() {
        return "InstalledDataset(kind=" + this.kind + ", sizeBytes=" + this.sizeBytes + ", sha256=" + this.sha256 + ", installedAt=" + this.installedAt + ", formatVersion=" + this.formatVersion + ")";
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; kind and installedAt are
        // dereferenced here and in equals, so they must not be null.
        int result = this.kind.hashCode() * 31;
        int withHash = Hashing.combine((Long.hashCode(this.sizeBytes) + result) * 31, 31, this.sha256);
        int withInstant = (this.installedAt.hashCode() + withHash) * 31;
        Integer version = this.formatVersion;
        // A null formatVersion contributes 0.
        return withInstant + (version == null ? 0 : version.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof InstalledDataset)) {
                return false;
            }

            InstalledDataset dataset = (InstalledDataset)other;
            // Kind is compared by identity, not with equals.
            if(this.kind != dataset.kind) {
                return false;
            }

            if(this.sizeBytes != dataset.sizeBytes) {
                return false;
            }

            if(!ValueHelpers.areEqual(this.sha256, dataset.sha256)) {
                return false;
            }

            // Instants compare by their own equals, so two records equal in all other fields but
            // stamped at different moments are unequal.
            if(!this.installedAt.equals(dataset.installedAt)) {
                return false;
            }

            if(!ValueHelpers.areEqual(this.formatVersion, dataset.formatVersion)) {
                return false;
            }
        }

        return true;
    }
}
