package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a message bar above its anchor view while the anchor is on screen, and stops when the
 * anchor leaves the window or when detached.
 */
public final class AnchorListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public final MessageBar bar;
    public final View anchorView;

    public AnchorListener(MessageBar bar, View anchorView) {
        this.bar = bar;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        bar.snackbar.setAnchorView(anchorView.isShown() ? anchorView : null);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        bar.snackbar.setAnchorView(null);
    }

    /** Stops following the anchor. */
    public void detach() {
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        anchorView.removeOnAttachStateChangeListener(this);
    }
}
