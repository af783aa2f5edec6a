package unnamed;

/** Hides the keyboard on API 35 and up; the same insets call as API 30. */
public class InsetsApi35 extends InsetsApi30 {
    public InsetsApi35(android.view.Window window, KeyboardController controller) {
        super(window, controller);
    }
}
