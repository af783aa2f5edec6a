/*
 * Gives locale choices value equality by wrapping a platform LocaleList. equals and hashCode pass
 * through LocaleListWrapper to the platform list. A null or empty tag string maps to the one
 * shared EMPTY instance.
 */
package unnamed;

import android.os.LocaleList;

/** The app's chosen locales; EMPTY means the system's locales are followed. */
public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper impl;

    public LocaleListCompat(LocaleListWrapper impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        // Such input returns EMPTY without parsing, so it compares equal to EMPTY by identity too.
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        return new LocaleListCompat(new LocaleListWrapper(LocaleList.forLanguageTags(tags)));
    }

    public boolean isEmpty() {
        return impl.list.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Compares the wrapped lists, so two instances built from the same tags are equal.
        return other instanceof LocaleListCompat && ((LocaleListCompat) other).impl.equals(impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
