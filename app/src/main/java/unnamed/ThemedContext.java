package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context with its own theme on top of a base context. */
public final class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
