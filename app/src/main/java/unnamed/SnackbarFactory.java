/*
 * Builds, but does not show, a long-duration Material snackbar with plain text; the caller must
 * call show().
 */
package unnamed;

/** Makes the app's snackbars. */
public final class SnackbarFactory {
    private SnackbarFactory() {
    }

    public static com.google.android.material.snackbar.Snackbar make(android.view.View view, String text) {
        return com.google.android.material.snackbar.Snackbar.make(view, text, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
    }
}
