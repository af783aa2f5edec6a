/*
 * Value type carrying an unsupported version number. It is compared by that number and hashed
 * together with the fixed supported version 2.
 */
package unnamed;

/** Format version [foundVersion] is not supported; the supported version is 2. */
public final class UnsupportedVersion implements FormatVersion {
    public final int foundVersion;

    public UnsupportedVersion(int foundVersion) {
        this.foundVersion = foundVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnsupportedVersion)) {
            return false;
        }
        return Integer.valueOf(this.foundVersion).equals(Integer.valueOf(((UnsupportedVersion) obj).foundVersion));
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode is the value itself, so foundVersion 3 gives 3 * 31 + 2 = 95.
        int i2 = Integer.valueOf(this.foundVersion).hashCode();
        Integer supported = 2;
        return supported.hashCode() + (i2 * 31);
    }

    @Override
    public final String toString() {
        // The text is built by HashUtils.formatValue from the version, a prefix and a suffix.
        return HashUtils.formatValue(this.foundVersion, "UnsupportedFormatVersion(found=", ", supported=2)");
    }
}
