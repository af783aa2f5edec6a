/*
 * Hides the soft keyboard that is open for one EditText, using the input method service of that
 * field's context.
 */
package unnamed;

/** Shows and hides the soft keyboard for one text field. */
public class KeyboardController {
    public final android.widget.EditText view;

    public KeyboardController(android.widget.EditText view) {
        this.view = view;
    }

    public void hide() {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Without an input method service there is nothing to hide.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
