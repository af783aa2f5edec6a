package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Moves a text field's hint between expanded (1, inside the field) and collapsed (0, above it).
 * The public API has no partial positions, so the hint takes the nearer end.
 */
public final class HintExpansion {
    private HintExpansion() {
    }

    public static void set(TextInputLayout layout, float fraction) {
        layout.setExpandedHintEnabled(fraction >= 0.5f);
    }
}
