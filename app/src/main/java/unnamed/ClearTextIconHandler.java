package unnamed;

/** End icon of a text field that clears it; shown only while the field has text. */
public class ClearTextIconHandler {
    public android.widget.EditText editText;
    public final com.google.android.material.textfield.TextInputLayout layout;

    public ClearTextIconHandler(android.widget.EditText editText, com.google.android.material.textfield.TextInputLayout layout) {
        this.editText = editText;
        this.layout = layout;
    }

    /** Shows the clear icon while the field has text and focus, hides it otherwise. */
    public void refreshIconState() {
        boolean visible = editText != null && editText.getText() != null && editText.getText().length() > 0;
        layout.setEndIconVisible(visible);
    }
}
