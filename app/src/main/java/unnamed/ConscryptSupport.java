/*
 * Tells whether the Conscrypt on the class path reports a version at or above a requested one.
 */
package unnamed;

import org.conscrypt.Conscrypt;

/** Whether the Conscrypt found on the class path is new enough (2.1.0 or later). */
public final class ConscryptSupport {
    private ConscryptSupport() {
    }

    public static boolean isRecentVersion() {
        return atLeastVersion(2, 1, 0);
    }

    public static boolean atLeastVersion(int major, int minor, int patch) {
        Conscrypt.Version version = Conscrypt.version();
        if (version == null) {
            return false;
        }
        // The first differing part decides, so 2.0.9 against 2.1.0 fails on minor 0 < 1; equal
        // parts fall through to the patch test.
        if (version.major() != major) {
            return version.major() > major;
        }
        if (version.minor() != minor) {
            return version.minor() > minor;
        }
        return version.patch() >= patch;
    }
}
