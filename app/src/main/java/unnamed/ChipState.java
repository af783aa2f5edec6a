package unnamed;

import com.google.android.material.chip.ChipDrawable;

/** What a chip's drawable shows as text: whether it draws text itself, and that text. */
public final class ChipState {
    public final boolean drawsText;
    public final CharSequence text;

    public ChipState(ChipDrawable drawable) {
        this.text = drawable != null ? drawable.getText() : null;
        this.drawsText = drawable != null && drawable.getTextAppearance() != null && text != null && text.length() > 0;
    }
}
