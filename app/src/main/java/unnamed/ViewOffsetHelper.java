/*
 * Holds one view together with mutable ints for its layout position, its offset and its relative
 * offset, each along left and top.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public int relativeOffsetLeft;
    public int relativeOffsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
