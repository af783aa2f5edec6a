package unnamed;

/** Hides the keyboard through the window's insets controller (API 30 and up). */
public class InsetsApi30 extends InsetsApiBase {
    public InsetsApi30(android.view.Window window, KeyboardController controller) {
        super(window, controller);
    }

    @Override
    public void hideKeyboard() {
        android.view.WindowInsetsController insets = window.getInsetsController();
        if (insets != null) {
            insets.hide(android.view.WindowInsets.Type.ime());
        } else {
            controller.hide();
        }
    }
}
