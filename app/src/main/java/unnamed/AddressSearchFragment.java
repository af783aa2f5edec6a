package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.dorlaria.rouelibre.R;

/**
 * The place search's results over the city's address index, inside {@link PlaceSearchFragment}.
 * Its empty states (searching, index missing or unreadable, no match, prompt) are shown by
 * MultiStepContinuation case 0; a picked result goes to the search screen that holds it.
 */
public class AddressSearchFragment extends androidx.fragment.app.Fragment {
    public EmptyStateBinding binding;
    public final SearchResultsAdapter adapter = new SearchResultsAdapter(this::choose);
    private boolean selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_results, container, false);
        RecyclerView list = view.findViewById(R.id.address_results_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        binding = new EmptyStateBinding(list, view.findViewById(R.id.address_empty_state), view.findViewById(R.id.address_empty_title),
                view.findViewById(R.id.address_empty_message), view.findViewById(R.id.address_empty_action));
        return view;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Whether the search field has the user's attention. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Opens the screen where the address data is downloaded. */
    public void openDatasets() {
        getParentFragmentManager().setFragmentResult("open-datasets", new Bundle());
    }

    /** Asks for the search to run again. */
    public void retry() {
        getParentFragmentManager().setFragmentResult("search-retry", new Bundle());
    }

    private void choose(Object place) {
        ((PlaceSearchFragment) requireParentFragment()).choose((StoredItem<?>) place);
    }
}
