/*
 * Holds final references to the views of the station list layout, so code can reach each one by
 * field instead of looking it up by id. All seventeen fields are set once by the constructor and
 * never change. The class does no lookup of its own, so whoever builds it must already have found
 * every view.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import io.github.dorlaria.rouelibre.ui.ToggleRow;

/**
 * Binding of the station list layout. emptyMessage is the empty panel's message, emptyTitle its title,
 * emptyPanel the panel itself and actionButton its button.
 */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final TextView emptyMessage;
    public final LinearLayout emptyPanel;
    public final TextView emptyTitle;
    public final TextView summary;
    public final MaterialButton refreshButton;
    public final CircularProgressIndicator progress;
    /**
     * bikesToggle and docksToggle are held apart from modeToggles, and the binding records no link
     * between them.
     */
    public final MaterialButton bikesToggle;
    public final MaterialButton docksToggle;
    public final ToggleRow modeToggles;
    public final MaterialButton sortByNameButton;
    public final MaterialButton sortByDistanceButton;
    public final MaterialButton locateButton;
    public final TextInputEditText searchInput;
    public final RecyclerView resultStationList;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Each argument is stored as given, with no null check, so a null view only fails where its
     * field is first used. Seven parameters are MaterialButton and three are TextView
     * (emptyMessage, emptyTitle, summary), so swapping two of the same type still compiles but
     * wires the wrong view.
     */
    public SearchBinding(ConstraintLayout root, MaterialButton actionButton, TextView emptyMessage, LinearLayout emptyPanel,
            TextView emptyTitle, TextView summary, MaterialButton refreshButton, CircularProgressIndicator progress,
            MaterialButton bikesToggle, MaterialButton docksToggle, ToggleRow modeToggles, MaterialButton sortByNameButton,
            MaterialButton sortByDistanceButton, MaterialButton locateButton, TextInputEditText searchInput,
            RecyclerView resultStationList, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.emptyMessage = emptyMessage;
        this.emptyPanel = emptyPanel;
        this.emptyTitle = emptyTitle;
        this.summary = summary;
        this.refreshButton = refreshButton;
        this.progress = progress;
        this.bikesToggle = bikesToggle;
        this.docksToggle = docksToggle;
        this.modeToggles = modeToggles;
        this.sortByNameButton = sortByNameButton;
        this.sortByDistanceButton = sortByDistanceButton;
        this.locateButton = locateButton;
        this.searchInput = searchInput;
        this.resultStationList = resultStationList;
        this.refreshLayout = refreshLayout;
    }
}
