package unnamed;

/** End icon of a password field that shows or masks the text. */
public class PasswordToggleHandler {
    public android.widget.EditText editText;
    public final com.google.android.material.textfield.TextInputLayout layout;

    public PasswordToggleHandler(android.widget.EditText editText, com.google.android.material.textfield.TextInputLayout layout) {
        this.editText = editText;
        this.layout = layout;
    }

    /** The icon is checked while the text is shown in clear. */
    public void refreshIconState() {
        boolean masked = editText != null && editText.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
        android.view.View icon = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        if (icon instanceof android.widget.Checkable) {
            ((android.widget.Checkable) icon).setChecked(!masked);
        }
    }
}
