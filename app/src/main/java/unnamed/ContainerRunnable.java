package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Runs once the main screen's fragment container is attached. Kind 1 asks for the window insets
 * to be dispatched again, so the fragment just added gets them; any other kind moves focus into
 * the container.
 */
public final class ContainerRunnable implements Runnable {
    public final View container;
    public final Activity activity;
    public final int kind;

    public ContainerRunnable(View container, Activity activity, int kind) {
        this.container = container;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ViewCompat.requestApplyInsets(this.container);
        } else {
            this.container.requestFocus();
        }
    }
}
