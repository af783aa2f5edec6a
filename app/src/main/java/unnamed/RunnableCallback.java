package unnamed;

import android.window.OnBackInvokedCallback;

/** A back callback that runs a Runnable. kind records which helper created it. */
public final class RunnableCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Runnable action;

    public RunnableCallback(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
