package unnamed;

import android.window.OnBackInvokedCallback;

/** Handles the system back gesture while registered with a window's back dispatcher. */
public interface BackInvokedHandler extends OnBackInvokedCallback {
}
