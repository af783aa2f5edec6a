package unnamed;

/** Hides the keyboard of a window below API 30, through the input method manager. */
public class InsetsApiBase {
    public final android.view.Window window;
    public final KeyboardController controller;

    public InsetsApiBase(android.view.Window window, KeyboardController controller) {
        this.window = window;
        this.controller = controller;
    }

    public void hideKeyboard() {
        controller.hide();
    }
}
