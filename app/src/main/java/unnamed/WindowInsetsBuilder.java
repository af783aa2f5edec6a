package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Insets of a window as the app handles them: wraps the platform WindowInsets, if any, together
 * with the view they were dispatched to.
 */
public final class WindowInsetsBuilder {
    public final Impl impl;

    public WindowInsetsBuilder(WindowInsets platformInsets, View view) {
        this.impl = new Impl(platformInsets, view);
    }

    /** Wraps insets dispatched by the platform to a view. */
    public static WindowInsetsBuilder fromWindowInsets(WindowInsets insets, View view) {
        if (insets == null) {
            throw new NullPointerException("insets");
        }
        WindowInsetsBuilder builder = new WindowInsetsBuilder(insets, view);
        builder.impl.refresh();
        return builder;
    }

    /** The platform insets, or null when these insets were not built from platform ones. */
    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }

    /** Holds the platform insets and the values derived from them. */
    public static final class Impl {
        public final WindowInsets platformInsets;
        public final View view;
        public Insets systemBars = Insets.NONE;

        public Impl(WindowInsets platformInsets, View view) {
            this.platformInsets = platformInsets;
            this.view = view;
        }

        /** Reads the system bar insets again from the platform insets. */
        public void refresh() {
            systemBars = platformInsets != null
                    ? platformInsets.getInsets(WindowInsets.Type.systemBars())
                    : Insets.NONE;
        }
    }
}
