package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.ui.journey.JourneyShapeView;

/**
 * Binding of the journey screen's bottom sheet: the drag handle, the hand-over button, the journey
 * shape, the summary text in its tappable row, and the title.
 */
public final class SheetBinding {
    public final NestedScrollView root;
    public final ImageView handle;
    public final MaterialButton sheetButton;
    public final JourneyShapeView shapeView;
    public final TextView summaryText;
    public final LinearLayout summaryRow;
    public final TextView title;

    public SheetBinding(NestedScrollView root, ImageView handle, MaterialButton sheetButton, JourneyShapeView shapeView,
            TextView summaryText, LinearLayout summaryRow, TextView title) {
        this.root = root;
        this.handle = handle;
        this.sheetButton = sheetButton;
        this.shapeView = shapeView;
        this.summaryText = summaryText;
        this.summaryRow = summaryRow;
        this.title = title;
    }
}
