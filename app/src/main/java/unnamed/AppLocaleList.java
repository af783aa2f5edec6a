/*
 * Wraps a platform locale list so that two AppLocaleLists compare and hash by their wrapped
 * PlatformLocaleList; EMPTY wraps the platform's empty list.
 */
package unnamed;

/** The app's chosen languages; EMPTY means "follow the system". */
public final class AppLocaleList {
    public static final AppLocaleList EMPTY = new AppLocaleList(new PlatformLocaleList(android.os.LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList impl;

    public AppLocaleList(PlatformLocaleList impl) {
        this.impl = impl;
    }

    public String toLanguageTags() {
        return impl.localeList.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests wholly on impl, matching hashCode below.
        return other instanceof AppLocaleList && ((AppLocaleList) other).impl.equals(impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
