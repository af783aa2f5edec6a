/*
 * Holds one search text, fixed and non-null from construction, as an immutable value usable
 * wherever a SearchInput or GeoUri is expected.
 */
package unnamed;

public final class SearchQuery implements SearchInput, GeoUri {
    public final String text;

    public SearchQuery(String str) {
        // Rejects null.
        str.getClass();
        this.text = str;
    }

    /**
     * Equality and the hash code depend on text alone.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchQuery) {
            return ValueHelpers.areEqual(this.text, ((SearchQuery) obj).text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs no null check, because the constructor rejects null text.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return Texts.enclose("Search(text=", this.text, ")");
    }
}
