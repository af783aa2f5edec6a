package unnamed;

import android.view.ViewTreeObserver;

/** A global layout listener and the tree observer it is registered with. */
public final class LayoutHolder {
    public ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public LayoutHolder(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.observer = observer;
        this.layoutListener = layoutListener;
    }
}
