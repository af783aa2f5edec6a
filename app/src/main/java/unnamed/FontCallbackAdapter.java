/*
 * Receives font retrieval results, with the action chosen by kind. For kind 0 the target is a
 * Chip: when the font arrives, the text is re-set and the chip relaid out and redrawn, while
 * failures are ignored. For any other kind the target is a FontLoadState: it is marked dirty and
 * the listener it holds is notified, if listenerRef still returns one.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class FontCallbackAdapter extends FontCallback {
    public final int kind;
    public final Object target;

    public FontCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onProgress(int i) {
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        // For the FontLoadState kind, a failure is handled like an asynchronous success: the state
        // is marked dirty and the listener notified.
        switch (this.kind) {
            case 0:
                return;
            default:
                FontLoadState fontLoadState = (FontLoadState) this.target;
                fontLoadState.dirty = true;
                FontLoadListener fontLoadListener = fontLoadState.listenerRef.get();
                if (fontLoadListener != null) {
                    fontLoadListener.onChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean synchronous) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                ChipState chipState = new ChipState((ChipDrawable) chip.getChipDrawable());
                // Uses the ChipState text when it draws text, otherwise re-sets the chip's current
                // text.
                chip.setText(chipState.drawsText ? chipState.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only asynchronous deliveries mark the state dirty and notify; a synchronous one
                // returns without touching it.
                if (synchronous) {
                    return;
                }
                FontLoadState fontLoadState = (FontLoadState) obj;
                fontLoadState.dirty = true;
                FontLoadListener fontLoadListener = fontLoadState.listenerRef.get();
                if (fontLoadListener != null) {
                    fontLoadListener.onChanged();
                    return;
                }
                return;
        }
    }
}
