/*
 * Holds the views of one screen's layout as final fields, filled by whichever of the two
 * constructors the caller picks. root and toolbar are set by both constructors. Every other field
 * is non-null only for its own screen, so code that reads a field must know which constructor
 * built the binding. The journey screen's bottom sheet comes as a nested SheetBinding rather than
 * as flat fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.ui.ToggleRow;
import io.github.dorlaria.rouelibre.ui.journey.ComputingBikeView;
import io.github.dorlaria.rouelibre.ui.map.DescribedMapView;

/**
 * View binding used by two screens, each through its own constructor and layout: the settings
 * screen (fragment_settings: switches, buttons and toggle rows) and the journey screen (layout
 * R.layout.fragment_journey: map, endpoints, buttons and bottom sheet). Fields of the other screen stay null.
 */
public final class SettingsBinding {
    /**
     * Top view of either layout; both constructors set it, so getRoot works for both screens.
     */
    public final ConstraintLayout root;
    /**
     * Shared by both screens, which is why it sits apart from the two groups below.
     */
    public final MaterialToolbar toolbar;

    // Settings screen.
    public final MaterialSwitch hideEmptySwitch;
    public final MaterialSwitch hideOutOfServiceSwitch;
    public final MaterialSwitch unmeteredOnlySwitch;
    public final MaterialButton languageButton;
    public final MaterialButton datasetsButton;
    public final MaterialButton licencesButton;
    public final MaterialButton resetButton;
    /**
     * All five rows share the ToggleRow type and the constructor takes them by position, so two
     * swapped arguments still compile and bind the wrong row.
     */
    public final ToggleRow themeRow;
    public final ToggleRow unitsRow;
    public final ToggleRow openingScreenRow;
    public final ToggleRow ownBikeRow;
    public final ToggleRow walkingPaceRow;

    // Journey screen.
    public final TextView headline;
    public final LinearLayout bottomPanel;
    public final ComputingBikeView computingBike;
    public final TextView computingText;
    public final MaterialButton destinationText;
    /**
     * Nested binding of the bottom sheet; the sheet's own views are reached through it, and it is
     * null on the settings screen.
     */
    public final SheetBinding sheet;
    public final MaterialButton fitButton;
    public final MaterialButton secondaryButton;
    public final DescribedMapView mapView;
    public final MaterialButton originText;
    public final MaterialButton primaryButton;

    /** Settings screen. */
    public SettingsBinding(ConstraintLayout root, MaterialSwitch hideEmptySwitch, MaterialSwitch hideOutOfServiceSwitch, MaterialSwitch unmeteredOnlySwitch,
            MaterialButton languageButton, MaterialButton datasetsButton, MaterialButton licencesButton, MaterialButton resetButton,
            ToggleRow themeRow, ToggleRow unitsRow, ToggleRow openingScreenRow, MaterialToolbar toolbar, ToggleRow ownBikeRow, ToggleRow walkingPaceRow) {
        // Java requires every final field to be assigned exactly once in each constructor, so a
        // field added to either group needs a matching null assignment in the other constructor or
        // the class will not compile.
        this.root = root;
        this.hideEmptySwitch = hideEmptySwitch;
        this.hideOutOfServiceSwitch = hideOutOfServiceSwitch;
        this.unmeteredOnlySwitch = unmeteredOnlySwitch;
        this.languageButton = languageButton;
        this.datasetsButton = datasetsButton;
        this.licencesButton = licencesButton;
        this.resetButton = resetButton;
        this.themeRow = themeRow;
        this.unitsRow = unitsRow;
        this.openingScreenRow = openingScreenRow;
        // toolbar arrives between openingScreenRow and ownBikeRow in this argument list, not last
        // as in the journey constructor.
        this.toolbar = toolbar;
        this.ownBikeRow = ownBikeRow;
        this.walkingPaceRow = walkingPaceRow;
        this.headline = null;
        this.bottomPanel = null;
        this.computingBike = null;
        this.computingText = null;
        this.destinationText = null;
        this.sheet = null;
        this.fitButton = null;
        this.secondaryButton = null;
        this.mapView = null;
        this.originText = null;
        this.primaryButton = null;
    }

    /**
     * Journey screen: headline, bottom panel with the computing indicator and its text, the
     * destination and origin buttons, the bottom sheet, the fit, locate (secondary) and swap
     * (primary) buttons, the map and the toolbar.
     */
    public SettingsBinding(ConstraintLayout root, TextView headline, LinearLayout bottomPanel, ComputingBikeView computingBike,
            TextView computingText, MaterialButton destinationText, SheetBinding sheet, MaterialButton fitButton,
            MaterialButton secondaryButton, DescribedMapView mapView, MaterialButton originText, MaterialButton primaryButton,
            MaterialToolbar toolbar) {
        // Five of these arguments are MaterialButton, so swapping two of them still compiles and
        // binds the wrong view; callers must keep this exact order.
        this.root = root;
        this.headline = headline;
        this.bottomPanel = bottomPanel;
        this.computingBike = computingBike;
        this.computingText = computingText;
        this.destinationText = destinationText;
        this.sheet = sheet;
        this.fitButton = fitButton;
        this.secondaryButton = secondaryButton;
        this.mapView = mapView;
        this.originText = originText;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.hideEmptySwitch = null;
        this.hideOutOfServiceSwitch = null;
        this.unmeteredOnlySwitch = null;
        this.languageButton = null;
        this.datasetsButton = null;
        this.licencesButton = null;
        this.resetButton = null;
        this.themeRow = null;
        this.unitsRow = null;
        this.openingScreenRow = null;
        this.ownBikeRow = null;
        this.walkingPaceRow = null;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
