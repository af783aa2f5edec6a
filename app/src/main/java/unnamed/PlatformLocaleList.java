/*
 * Wraps an android.os.LocaleList so that two wrappers are equal, and hash alike, exactly when
 * their lists are.
 */
package unnamed;

/** The platform locale list behind an AppLocaleList. */
public class PlatformLocaleList {
    public final android.os.LocaleList localeList;

    public PlatformLocaleList(android.os.LocaleList localeList) {
        this.localeList = localeList;
    }

    /**
     * Because equals and hashCode both come from the list, the two stay consistent for hash-based
     * collections.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformLocaleList && ((PlatformLocaleList) other).localeList.equals(localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
