package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Short messages at the bottom of a screen. */
public final class Snackbars {
    private Snackbars() {
    }

    public static Snackbar make(View view, CharSequence message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }
}
