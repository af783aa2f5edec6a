package unnamed;

import android.view.View;
import android.widget.TextView;

/** A cell showing an icon or, cross-faded with it, a text label. */
public final class ItemCell {
    public final View iconView;
    public final Label label;

    public ItemCell(View iconView, Label label) {
        this.iconView = iconView;
        this.label = label;
    }

    /** The label part of a cell. */
    public interface Label {
        TextView getTextView();
    }
}
