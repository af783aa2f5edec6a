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
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;

    // Settings screen.
    public final MaterialSwitch switchA;
    public final MaterialSwitch switchB;
    public final MaterialSwitch switchC;
    public final MaterialButton languageButton;
    public final MaterialButton buttonB;
    public final MaterialButton buttonC;
    public final MaterialButton buttonD;
    public final ToggleRow rowA;
    public final ToggleRow rowB;
    public final ToggleRow rowC;
    public final ToggleRow rowD;
    public final ToggleRow rowE;

    // Journey screen.
    public final TextView headline;
    public final LinearLayout bottomPanel;
    public final ComputingBikeView computingBike;
    public final TextView computingText;
    public final MaterialButton destinationText;
    public final SheetBinding sheet;
    public final MaterialButton fitButton;
    public final MaterialButton secondaryButton;
    public final DescribedMapView mapView;
    public final MaterialButton originText;
    public final MaterialButton primaryButton;

    /** Settings screen. */
    public SettingsBinding(ConstraintLayout root, MaterialSwitch switchA, MaterialSwitch switchB, MaterialSwitch switchC,
            MaterialButton languageButton, MaterialButton buttonB, MaterialButton buttonC, MaterialButton buttonD,
            ToggleRow rowA, ToggleRow rowB, ToggleRow rowC, MaterialToolbar toolbar, ToggleRow rowD, ToggleRow rowE) {
        this.root = root;
        this.switchA = switchA;
        this.switchB = switchB;
        this.switchC = switchC;
        this.languageButton = languageButton;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.toolbar = toolbar;
        this.rowD = rowD;
        this.rowE = rowE;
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
        this.switchA = null;
        this.switchB = null;
        this.switchC = null;
        this.languageButton = null;
        this.buttonB = null;
        this.buttonC = null;
        this.buttonD = null;
        this.rowA = null;
        this.rowB = null;
        this.rowC = null;
        this.rowD = null;
        this.rowE = null;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
