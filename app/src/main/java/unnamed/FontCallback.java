package unnamed;

import com.google.android.material.resources.TextAppearanceFontCallback;

/** Told when a text appearance's font has loaded or failed to load. */
public abstract class FontCallback extends TextAppearanceFontCallback {
}
