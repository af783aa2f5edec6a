package unnamed;

import android.content.DialogInterface;

/** How a dialog's item list behaves: who hears item clicks and whether one item stays chosen. */
public final class DialogParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean isSingleChoice;
}
