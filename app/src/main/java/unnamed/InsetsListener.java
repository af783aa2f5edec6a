package unnamed;

import android.view.View;

/** Receives the insets dispatched to a view and returns what is left of them. */
public interface InsetsListener {
    WindowInsetsBuilder onApplyWindowInsets(View view, WindowInsetsBuilder insets);
}
