package unnamed;

/** How the station list shows its rows: which vehicles are counted and whether empty stations are hidden. */
public final class ListSettings {
    public final boolean showEbikes;
    public final boolean hideEmpty;

    public ListSettings(boolean showEbikes, boolean hideEmpty) {
        this.showEbikes = showEbikes;
        this.hideEmpty = hideEmpty;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListSettings && ((ListSettings) other).showEbikes == showEbikes && ((ListSettings) other).hideEmpty == hideEmpty;
    }

    @Override
    public int hashCode() {
        return (showEbikes ? 2 : 0) + (hideEmpty ? 1 : 0);
    }
}
