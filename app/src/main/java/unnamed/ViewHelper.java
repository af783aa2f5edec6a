package unnamed;

import android.view.View;

/** View helpers. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Runs action now when the view is attached to a window, otherwise once, right after it gets
     * attached.
     */
    public static void runWhenAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
