package unnamed;

/**
 * The place search over the city's address index. Its empty states (searching, index missing or
 * unreadable, no match, prompt) are shown by MultiStepContinuation case 0.
 */
public class AddressSearchFragment extends androidx.fragment.app.Fragment {
    public EmptyStateBinding binding;
    public final SearchResultsAdapter adapter = new SearchResultsAdapter(this::choose);
    private boolean selected;

    /** Whether the search field has the user's attention (the screen is the selected tab). */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Opens the screen where the address data is downloaded. */
    public void openDatasets() {
        getParentFragmentManager().setFragmentResult("open-datasets", new android.os.Bundle());
    }

    /** Asks for the search to run again. */
    public void retry() {
        getParentFragmentManager().setFragmentResult("search-retry", new android.os.Bundle());
    }

    private void choose(Object place) {
        android.os.Bundle result = new android.os.Bundle();
        result.putString("label", String.valueOf(place));
        getParentFragmentManager().setFragmentResult("chosen-address", result);
    }
}
