package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets one type at a time on a platform builder, starting empty or from existing
 * insets.
 */
public abstract class InsetsBuilderBase {
    public final WindowInsets.Builder builder;
    public WindowInsetsBuilder holder;

    public InsetsBuilderBase() {
        this.builder = new WindowInsets.Builder();
    }

    public InsetsBuilderBase(WindowInsetsBuilder windowInsetsBuilder) {
        WindowInsets insets = windowInsetsBuilder.toWindowInsets();
        this.builder = insets != null ? new WindowInsets.Builder(insets) : new WindowInsets.Builder();
        this.holder = windowInsetsBuilder;
    }

    /** Sets the insets of the given app type bits. */
    public abstract void writeField(int types, InsetsValue insetsValue);

    /** Remembers the insets this builder derives from. */
    public void bindHolder(WindowInsetsBuilder windowInsetsBuilder) {
        this.holder = windowInsetsBuilder;
    }
}
