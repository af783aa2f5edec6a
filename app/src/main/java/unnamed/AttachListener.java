/*
 * A view attach-state listener with two behaviours, picked by the constructor used. Kind 0
 * refreshes a fragment holder and then runs a transition on the parent of that fragment's view.
 * Kind 1 adds a content view at index 0 of a ViewGroup. target and content hold different types
 * for each kind, and the callbacks cast them to match.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;
    public final Object content;

    /**
     * Kind 0 runs the fragment's transition on every attach and stays registered.
     */
    public AttachListener(TransitionSpec transitionSpec, FragmentHolder fragmentHolder) {
        this.kind = 0;
        this.content = transitionSpec;
        this.target = fragmentHolder;
    }

    private final void handleDetach(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                FragmentHolder fragmentHolder = (FragmentHolder) this.target;
                BaseFragment baseFragment = fragmentHolder.fragment;
                fragmentHolder.update();
                // requireView throws if the fragment has no view yet. The view's parent must be a
                // ViewGroup, or the cast fails.
                Transitions.of((ViewGroup) baseFragment.requireView().getParent(), ((TransitionSpec) this.content).owner).run();
                return;
            // Kind 1 inserts the content view as the first child on attach or detach. It then
            // removes itself, so this happens only once.
            default:
                ((ViewGroup) this.target).addView((ContentView) this.content, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores detach, so the transition runs only on attach.
                return;
            default:
                ((ViewGroup) this.target).addView((ContentView) this.content, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    public AttachListener(ViewGroup viewGroup, ContentView contentView) {
        // Kind 1 stores the group as target and the view to insert as content.
        this.kind = 1;
        this.target = viewGroup;
        this.content = contentView;
    }
}
