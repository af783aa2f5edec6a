/*
 * Holds direct references to the station sheet's views, so the sheet code reaches each view
 * through a field instead of looking it up. The constructor sets every field once, and no field is
 * reassigned. root is the scrolling container of the whole sheet.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.ui.stations.AvailabilityIndicatorView;

/** Binding of the station sheet (layout R.layout.sheet_station). */
public final class StationDetailsBinding {
    public final NestedScrollView root;
    public final TextView statusText;
    /**
     * Bikes and docks each have an indicator view paired with a text label.
     */
    public final AvailabilityIndicatorView bikesIndicator;
    public final TextView bikesLabel;
    public final TextView tripInfo;
    public final TextView extraInfo;
    public final AvailabilityIndicatorView docksIndicator;
    public final TextView docksLabel;
    public final MaterialButton favoriteButton;
    public final TextView lastUpdated;
    public final MaterialButton moreButton;
    public final TextView stationName;
    public final MaterialButton destinationButton;
    public final MaterialButton originButton;

    /**
     * The constructor takes fourteen views in a fixed order, and several share a type. Swapping
     * two TextView, MaterialButton or indicator arguments still compiles but binds the wrong view
     * to the field.
     */
    public StationDetailsBinding(NestedScrollView root, TextView statusText, AvailabilityIndicatorView bikesIndicator,
            TextView bikesLabel, TextView tripInfo, TextView extraInfo, AvailabilityIndicatorView docksIndicator,
            TextView docksLabel, MaterialButton favoriteButton, TextView lastUpdated, MaterialButton moreButton,
            TextView stationName, MaterialButton destinationButton, MaterialButton originButton) {
        this.root = root;
        this.statusText = statusText;
        this.bikesIndicator = bikesIndicator;
        this.bikesLabel = bikesLabel;
        this.tripInfo = tripInfo;
        this.extraInfo = extraInfo;
        this.docksIndicator = docksIndicator;
        this.docksLabel = docksLabel;
        this.favoriteButton = favoriteButton;
        this.lastUpdated = lastUpdated;
        this.moreButton = moreButton;
        this.stationName = stationName;
        this.destinationButton = destinationButton;
        this.originButton = originButton;
    }
}
