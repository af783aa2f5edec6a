/*
 * Runnable that applies one of two deferred view updates. It either sets a typeface and style on a
 * TextView or moves a bottom sheet to a state. The constructor used decides the mode, and run
 * applies it.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredUpdate implements Runnable {
    /**
     * Mode 0 comes from the TextView constructor and mode 1 from the BottomSheetBehavior one. run
     * treats every value other than 0 as the bottom-sheet case.
     */
    public final int mode;
    public final Object target;
    public final View view;
    /**
     * In mode 0 this is the typeface style passed to setTypeface; in mode 1 it is the state passed
     * to setState.
     */
    public final int value;

    public DeferredUpdate(BottomSheetBehavior bottomSheetBehavior, View view2, int i) {
        this.mode = 1;
        this.target = bottomSheetBehavior;
        this.view = view2;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((TextView) this.view).setTypeface((Typeface) this.target, this.value);
                return;
            default:
                ((BottomSheetBehavior) this.target).setState(this.value);
                return;
        }
    }

    public DeferredUpdate(TextView textView, Typeface typeface, int i) {
        this.mode = 0;
        this.view = textView;
        this.target = typeface;
        this.value = i;
    }
}
