/*
 * Holds the view references of two screens that share the root and the toolbar. The inflate path
 * looks up eight ids in one loop and stops at the first missing one. The public constructor takes
 * views its caller has already found. Callers must read only the fields their own path fills,
 * because the others stay null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import io.github.dorlaria.rouelibre.R;

/**
 * Binding of a list screen with a toolbar. The city list (inflate) fills the filter field, the
 * list, its buttons and the no-result panel; the dataset list (constructor) fills the download
 * button, the list, the progress bars and the status texts. Fields of the other screen stay null.
 */
public final class FragmentCityListBinding {
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;

    public MaterialButton button;
    public RecyclerView recycler;
    public LinearProgressIndicator progress;
    public TextView statusText;
    public LinearProgressIndicator secondaryProgress;
    public TextView detailText;

    public TextInputEditText searchInput;
    public RecyclerView cityList;
    public MaterialButton addCityButton;
    public MaterialButton clearSearchButton;
    public MaterialButton locateButton;
    public View noResultLayout;
    public TextView noResultText;

    public FragmentCityListBinding(ConstraintLayout root, MaterialButton button, RecyclerView recycler, LinearProgressIndicator progress,
            TextView statusText, LinearProgressIndicator secondaryProgress, TextView detailText, MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
        this.progress = progress;
        this.statusText = statusText;
        this.secondaryProgress = secondaryProgress;
        this.detailText = detailText;
        this.toolbar = toolbar;
    }

    /**
     * Used only by inflate, which sets the city list fields right after. The dataset list fields
     * stay null.
     */
    private FragmentCityListBinding(ConstraintLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates and binds the city list layout. */
    public static FragmentCityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns the parent rather than the new layout, so
        // the new layout is taken as the parent's last child.
        View view = inflater.inflate(R.layout.fragment_city_list, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        // The order of these ids fixes the found slots read below: found[0] is the toolbar and
        // found[7] the locate button. Adding an id means changing both places.
        int[] ids = {R.id.toolbar, R.id.city_search_input, R.id.city_list, R.id.city_add_button, R.id.city_clear_search,
                R.id.city_no_result, R.id.city_no_result_text, R.id.city_locate_button};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // The message gives the full resource name of the first id that is missing.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The casts assume the layout's root is a ConstraintLayout and that each id has its
        // declared view type. A mismatch throws ClassCastException.
        FragmentCityListBinding binding = new FragmentCityListBinding((ConstraintLayout) view, (MaterialToolbar) found[0]);
        binding.searchInput = (TextInputEditText) found[1];
        binding.cityList = (RecyclerView) found[2];
        binding.addCityButton = (MaterialButton) found[3];
        binding.clearSearchButton = (MaterialButton) found[4];
        // The no-result panel is kept as a plain View, so any view type can be used for it in the
        // layout.
        binding.noResultLayout = found[5];
        binding.noResultText = (TextView) found[6];
        binding.locateButton = (MaterialButton) found[7];
        return binding;
    }
}
