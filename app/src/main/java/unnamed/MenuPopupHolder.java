package unnamed;

import android.view.ViewTreeObserver;

/** A menu popup's layout listener, which repositions it, and the tree observer it is registered with. */
public final class MenuPopupHolder {
    public ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public MenuPopupHolder(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.observer = observer;
        this.layoutListener = layoutListener;
    }
}
