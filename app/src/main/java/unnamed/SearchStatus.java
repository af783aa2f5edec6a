package unnamed;

/** What the place search shows besides its results; showsList tells whether the result list shows. */
public enum SearchStatus {
    None(true),
    Searching(true),
    NeedsIndex(false),
    Unreadable(false),
    NoMatch(false),
    Prompt(false);

    public final boolean showsList;

    SearchStatus(boolean showsList) {
        this.showsList = showsList;
    }
}
