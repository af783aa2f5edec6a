package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Lays an activity's window out edge to edge, with transparent system bars. */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void applyEdgeToEdge(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
