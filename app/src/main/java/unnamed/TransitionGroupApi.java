package unnamed;

import android.view.ViewGroup;

/** ViewGroup.setTransitionGroup, kept apart so that a missing method fails only here. */
public final class TransitionGroupApi {
    private TransitionGroupApi() {
    }

    public static void setTransitionGroup(ViewGroup group, boolean isTransitionGroup) {
        group.setTransitionGroup(isTransitionGroup);
    }
}
