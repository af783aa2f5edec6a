/*
 * Receives the result of an asynchronous font request and applies the typeface to a TextView that
 * is held weakly. The typeface is applied only while the TextHelper still marks an async font as
 * pending, and retrieval failures are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRequestCallback extends DigitMappingKt {
    public final int style;
    public final int weight;
    public final WeakReference<TextView> viewRef;
    public final TextHelper state;

    public FontRequestCallback(
            final TextHelper state,
            final int weight,
            final int style,
            final WeakReference<TextView> viewRef) {
        this.state = state;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public void onRetrievalFailed(final int i) {
        // Do nothing
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // On API 28 and above, a weight of -1 keeps the typeface as delivered. Any other weight
        // rebuilds the typeface with that weight, and italic is taken from the 2 bit of style.
        if (Build.VERSION.SDK_INT >= 28) {
            final int i = weight;
            if (i != -1) {
                typeface = TypefaceApi28.create(typeface, i, (style & 2) != 0);
            }
        }
        TextHelper state = this.state;
        // A result that arrives after the helper has cleared asyncFontPending is dropped without
        // being stored.
        if (state.asyncFontPending) {
            state.fontTypeface = typeface;
            final TextView textView = viewRef.get();
            if (textView != null) {
                // A view attached to a window gets the change posted to its message queue, while a
                // detached view is set at once. Both paths use the helper's style, not this.style.
                if (textView.isAttachedToWindow()) {
                    textView.post(new DeferredUpdate(textView, typeface, state.style));
                } else {
                    textView.setTypeface(typeface, state.style);
                }
            }
        }
    }

}
