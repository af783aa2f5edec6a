/*
 * Static helpers for window insets that keep listeners in view tags: the view's own listener under
 * insets_own_listener and an adapter under insets_compat_adapter. setInsetsListener installs the
 * adapter, or restores the own listener when given null, unless insets_listener_locked is set.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import io.github.dorlaria.rouelibre.R;

abstract public class WindowInsetsHelper {

    public static void dispatchApplyInsets(WindowInsets windowInsets, View view) {
        // the view tag holds the listener set directly on the view
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.insets_own_listener);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static WindowInsetsBuilder consumeSystemInsets(View view, WindowInsetsBuilder windowInsetsBuilder, Rect rect) {

        WindowInsets insets = windowInsetsBuilder.toWindowInsets();
        if (insets != null) {
            return WindowInsetsBuilder.fromWindowInsets(view.computeSystemWindowInsets(insets, rect), view);
        }
        // Without platform insets there is nothing to consume, so rect is emptied and the builder
        // is returned as it came.
        rect.setEmpty();
        return windowInsetsBuilder;
    }

    public static void setInsetsListener(View view, InsetsListener listener) {
        InsetsListenerAdapter adapter = listener != null ? new InsetsListenerAdapter(view, listener) : null;
        // Below API 30 the adapter is also kept in a tag, which is null when the listener is
        // cleared.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.insets_compat_adapter, adapter);
        }

        if (view.getTag(R.id.insets_listener_locked) != null) {
            return;
        }

        if (adapter != null) {
            view.setOnApplyWindowInsetsListener(adapter);
        } else {
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.insets_own_listener));
        }
    }
}
