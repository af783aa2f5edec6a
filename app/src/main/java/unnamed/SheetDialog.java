package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The bottom-sheet dialog of the sheets; behavior is read once the dialog has set it up. */
public class SheetDialog extends BottomSheetDialog {
    public BottomSheetBehavior behavior;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Reads the sheet's behavior (creating the sheet container if needed). */
    public void ensureBehavior() {
        this.behavior = getBehavior();
    }
}
