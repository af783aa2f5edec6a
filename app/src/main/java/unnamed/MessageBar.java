package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A long snackbar that can be kept above an anchor view by an {@link AnchorListener}. */
public final class MessageBar {
    public final Snackbar snackbar;
    public final View view;
    public AnchorListener anchor;

    private MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = snackbar.getView();
    }

    public static MessageBar make(View parent, CharSequence message) {
        return new MessageBar(Snackbar.make(parent, message, Snackbar.LENGTH_LONG));
    }

    public void show() {
        snackbar.show();
    }
}
