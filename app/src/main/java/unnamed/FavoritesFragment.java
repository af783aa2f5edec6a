package unnamed;

/** The favourite stations: the list, or an empty text when there are none. */
public class FavoritesFragment extends androidx.fragment.app.Fragment {
    /** The empty view (first) and the list (second); null while there is no view. */
    public Callback views;
    public final SearchResultsAdapter adapter = new SearchResultsAdapter(item -> { });
}
