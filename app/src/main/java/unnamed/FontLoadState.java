package unnamed;

import java.lang.ref.WeakReference;

/** Whether text must be measured again after a font load, and who to tell (held weakly). */
public final class FontLoadState {
    public boolean dirty;
    public WeakReference<FontLoadListener> listenerRef;

    public FontLoadState(FontLoadListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
