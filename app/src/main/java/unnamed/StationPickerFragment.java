package unnamed;

/**
 * The station picker. binding holds the views: first the empty text, second the hint shown with two
 * or more stations, third the list. cachedItems keeps the last list shown.
 */
public class StationPickerFragment extends androidx.fragment.app.Fragment {
    public RequestBuilder binding;
    public java.util.ArrayList cachedItems = new java.util.ArrayList();
    public final SearchResultsAdapter adapter = new SearchResultsAdapter(this::pick);

    private void pick(Object station) {
        android.os.Bundle result = new android.os.Bundle();
        result.putString("station", String.valueOf(station));
        getParentFragmentManager().setFragmentResult("picked-station", result);
    }
}
