/*
 * Calls the Typeface.create overload that takes an explicit weight and italic flag, available from
 * API 28.
 */
package unnamed;

import android.graphics.Typeface;

/** Typeface calls added in API 28. */
public final class TypefaceApi28 {
    private TypefaceApi28() {
    }

    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
