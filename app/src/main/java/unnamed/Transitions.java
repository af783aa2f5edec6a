package unnamed;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/** Transitions running in a fragment container. */
public final class Transitions {
    private Transitions() {
    }

    /**
     * A task that completes at once every transition running in container, so that the
     * manager's views are in their final state.
     */
    public static Runnable of(ViewGroup container, androidx.fragment.app.FragmentManager manager) {
        return () -> {
            TransitionManager.endTransitions(container);
            manager.executePendingTransactions();
        };
    }
}
