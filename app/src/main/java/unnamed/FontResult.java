/*
 * Holds either a loaded Typeface or an int code. The Typeface constructor sets the code to 0, and
 * the int constructor leaves the typeface null.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontResult {
    public final int resId;
    public final Typeface typeface;

    public FontResult(Typeface typeface2) {
        this.typeface = typeface2;
        this.resId = 0;
    }

    public FontResult(int i) {
        this.typeface = null;
        this.resId = i;
    }
}
