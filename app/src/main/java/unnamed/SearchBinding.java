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
 * Binding of the station list layout. battery is the empty panel's message, sendAnswer its title,
 * networkName the panel itself and actionButton its button.
 */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final TextView battery;
    public final LinearLayout networkName;
    public final TextView sendAnswer;
    public final TextView header;
    public final MaterialButton refreshButton;
    public final CircularProgressIndicator progress;
    public final MaterialButton bikesToggle;
    public final MaterialButton digitHint;
    public final ToggleRow answers;
    public final MaterialButton sortByNameButton;
    public final MaterialButton sortByDistanceButton;
    public final MaterialButton locateButton;
    public final TextInputEditText lineSearch;
    public final RecyclerView resultStationList;
    public final SwipeRefreshLayout refreshLayout;
    /** The search field, as the click handlers name it. */
    public final TextInputEditText searchInput;
    /** The refresh layout and the header line, as the state renderer names them. */
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView summary;

    public SearchBinding(ConstraintLayout root, MaterialButton actionButton, TextView battery, LinearLayout networkName,
            TextView sendAnswer, TextView header, MaterialButton refreshButton, CircularProgressIndicator progress,
            MaterialButton bikesToggle, MaterialButton digitHint, ToggleRow answers, MaterialButton sortByNameButton,
            MaterialButton sortByDistanceButton, MaterialButton locateButton, TextInputEditText lineSearch,
            RecyclerView resultStationList, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.battery = battery;
        this.networkName = networkName;
        this.sendAnswer = sendAnswer;
        this.header = header;
        this.refreshButton = refreshButton;
        this.progress = progress;
        this.bikesToggle = bikesToggle;
        this.digitHint = digitHint;
        this.answers = answers;
        this.sortByNameButton = sortByNameButton;
        this.sortByDistanceButton = sortByDistanceButton;
        this.locateButton = locateButton;
        this.lineSearch = lineSearch;
        this.resultStationList = resultStationList;
        this.refreshLayout = refreshLayout;
        this.searchInput = lineSearch;
        this.swipeRefresh = refreshLayout;
        this.summary = header;
    }
}
