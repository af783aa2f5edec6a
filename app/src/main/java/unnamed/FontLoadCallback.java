/*
 * Forwards a font lookup result to a consumer: the retrieved typeface on success, the typeface
 * given at construction on failure, and nothing once cancelled is true.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends FontCallback {
    public final TypefaceConsumer callback;
    public boolean cancelled;
    public final Typeface typeface;

    public FontLoadCallback(TypefaceConsumer callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            callback.accept(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synthetic) {
        if (!this.cancelled) {
            callback.accept(typeface);
        }
    }
}
