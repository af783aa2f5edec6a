/*
 * Gives a platform LocaleList value equality: equals and hashCode both delegate to the list, so
 * the two stay consistent for hashed collections.
 */
package unnamed;

import android.os.LocaleList;

/** A platform locale list, as {@link LocaleListCompat} holds it. */
public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && ((LocaleListWrapper) other).list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
