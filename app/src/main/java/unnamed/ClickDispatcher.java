/*
 * Routes a click to one of several small UI actions, picked by the integer kind given at
 * construction, and reads the target object as the type that kind expects. Several kinds clear a
 * search field, and several pop the parent fragment back stack. Others close a sheet, run an
 * initializer, open an overflow popup, or switch a password field between hidden and plain text.
 * Only the callers keep each kind paired with the right target type; a target of the wrong type
 * fails with ClassCastException at the click, not at construction.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.textfield.TextInputEditText;

import io.github.dorlaria.rouelibre.ui.MainActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 11, negatives included, falls to the
     * default branch, which expects a SearchBinding.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Editable text = ((FragmentCityListBinding) this.target).searchInput.getText();
                // getText can return null, in which case nothing is cleared; kind 3 and the
                // default branch handle their own inputs the same way.
                if (text != null) {
                    text.clear();
                    return;
                }
                return;
            case 1:
                ClearTextIconHandler clearHandler = (ClearTextIconHandler) this.target;
                if (clearHandler.editText != null) {
                    Editable fieldText = clearHandler.editText.getText();
                    // If the clicked icon view holds focus, focus goes back to the field before it
                    // is emptied, so typing can resume at once.
                    if (view.hasFocus()) {
                        clearHandler.editText.requestFocus();
                    }
                    if (fieldText != null) {
                        fieldText.clear();
                    }
                    // Runs after the clear so the icon matches the now empty field.
                    clearHandler.refreshIconState();
                    return;
                }
                return;
            // Kinds 2, 5, 6 and 7 all pop the parent fragment manager's back stack and differ only
            // in the fragment type the target is cast to.
            case 2:
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.getParentFragmentManager().popBackStack();
                return;
            case 3:
                SearchBarView searchBar = (SearchBarView) this.target;
                Editable editableText = searchBar.searchInput.getText();
                if (editableText != null) {
                    editableText.clear();
                    return;
                }
                return;
            case 4:
                ClosableSheet sheet = (ClosableSheet) this.target;
                sheet.close();
                return;
            case 5:
                SubpageFragment subpage = (SubpageFragment) this.target;
                subpage.getParentFragmentManager().popBackStack();
                return;
            case 6:
                OverlayFragment overlay = (OverlayFragment) this.target;
                overlay.getParentFragmentManager().popBackStack();
                return;
            case 7:
                DetailFragment detail = (DetailFragment) this.target;
                detail.getParentFragmentManager().popBackStack();
                return;
            case 8:
                Initializer initializer = (Initializer) this.target;
                int i = MainActivity.DEFAULT_FLAG;
                initializer.initialize();
                return;
            case 9:
                MaterialButtonGroup group = (MaterialButtonGroup) this.target;
                // The group keeps its overflow popup helper as a view tag.
                OverflowPopupHelper popupHelper = (OverflowPopupHelper) group.getTag(io.github.dorlaria.rouelibre.R.id.overflow_popup_helper);
                // A click while the popup is already open does nothing; with no anchor view,
                // Checks.fail is called instead of showing the popup.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchorView != null) {
                        popupHelper.showPopup(0, 0, false, false);
                    } else {
                        Checks.fail("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                return;
            case 10:
                HourlyForecastFragment forecastFragment = (HourlyForecastFragment) this.target;
                forecastFragment.requireContext();
                throw null;
            case 11:
                PasswordToggleHandler passwordToggle = (PasswordToggleHandler) this.target;
                TextView textView = passwordToggle.editText;
                if (textView != null) {
                    // Read before the transformation changes; getSelectionEnd gives -1 when there
                    // is no selection, which is why the restore below checks for a non-negative
                    // value.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView checkedField = passwordToggle.editText;
                    TextView toggledField = passwordToggle.editText;
                    // A field currently masked by PasswordTransformationMethod is shown as plain
                    // text; anything else, including no transformation at all, becomes masked.
                    if (checkedField != null && (checkedField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggledField.setTransformationMethod(null);
                    } else {
                        toggledField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    // Lets the toggle icon follow the new masked or plain state.
                    passwordToggle.refreshIconState();
                    return;
                }
                return;
            default:
                SearchBinding searchBinding = (SearchBinding) this.target;
                Editable searchText = searchBinding.searchInput.getText();
                if (searchText != null) {
                    searchText.clear();
                    return;
                }
                return;
        }
    }
}
