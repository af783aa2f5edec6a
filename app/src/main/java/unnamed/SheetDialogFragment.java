package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets. The dialog is a SheetDialog and is kept in dialog; screens
 * build their view in the two-argument onCreateView.
 */
public class SheetDialogFragment extends BottomSheetDialogFragment {
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SheetDialog sheetDialog = new SheetDialog(requireContext(), getTheme());
        this.dialog = sheetDialog;
        return sheetDialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** Closes the sheet; allowStateLoss also closes it after the state was saved. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        this.dialog = null;
        super.onDestroy();
    }
}
