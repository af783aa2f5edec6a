/*
 * Lets an InsetsListener handle platform inset dispatch by wrapping the incoming insets in a
 * WindowInsetsBuilder and converting the listener's answer back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Bridges the platform insets listener to an InsetsListener. */
public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsListener listener;

    public InsetsListenerAdapter(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsBuilder result = listener.onApplyWindowInsets(v, WindowInsetsBuilder.fromWindowInsets(insets, v));
        // A null answer, or one with no platform form, falls back to the insets received.
        WindowInsets platform = result != null ? result.toWindowInsets() : null;
        return platform != null ? platform : insets;
    }
}
