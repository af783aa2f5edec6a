/*
 * Groups a station row's root view with the views for its count, count label, detail, availability
 * indicator and name; every field is final and set once by the constructor.
 */
package unnamed;

import android.widget.TextView;

import io.github.dorlaria.rouelibre.ui.stations.AvailabilityIndicatorView;
import io.github.dorlaria.rouelibre.ui.stations.StationRow;

/** Binding of one station row of the station list. */
public final class StationRowBinding {
    public final StationRow root;
    public final TextView countView;
    public final TextView countLabelView;
    public final TextView detailView;
    public final AvailabilityIndicatorView indicatorView;
    public final TextView nameView;

    /**
     * Takes the views in field order; StationViewHolder hands root to RecyclerView as the row's
     * item view.
     */
    public StationRowBinding(StationRow root, TextView countView, TextView countLabelView, TextView detailView,
            AvailabilityIndicatorView indicatorView, TextView nameView) {
        this.root = root;
        this.countView = countView;
        this.countLabelView = countLabelView;
        this.detailView = detailView;
        this.indicatorView = indicatorView;
        this.nameView = nameView;
    }
}
