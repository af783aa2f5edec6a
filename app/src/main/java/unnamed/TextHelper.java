package unnamed;

import android.graphics.Typeface;

/** A text view's font state while an asynchronous font is loading. */
public final class TextHelper {
    /** True while the requested font has not arrived yet. */
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    /** Typeface style (bold, italic bits) to apply with the font. */
    public int style;
}
