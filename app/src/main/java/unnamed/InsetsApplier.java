/*
 * Requests a new insets pass once the view attaches to a window. The listener removes itself
 * first, so it acts only on the first attach, and detaching does nothing.
 */
package unnamed;

import android.view.View;

public final class InsetsApplier implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
