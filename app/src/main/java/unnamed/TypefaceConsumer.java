package unnamed;

import android.graphics.Typeface;

/** Receives a typeface. */
public interface TypefaceConsumer {
    void accept(Typeface typeface);
}
