/*
 * Reacts to a view being attached to or detached from its window, doing one of several jobs chosen
 * by the integer passed to the constructor. On attach it either registers a holder's touch
 * exploration listener with its accessibility manager or requests insets once and unregisters
 * itself. On detach it undoes the matching setup: it removes a global layout listener and then
 * unregisters itself, or it unregisters touch exploration listeners from the accessibility
 * manager. Whatever state is touched lives in the target object, not in this listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    // Selects which kind of target this listener serves.
    public final int owner;
    /**
     * Cast according to owner. It is a TouchExplorationHolder for 1, a View for 2 on attach, a
     * MenuPopupHolder for 0 and a LayoutHolder for unlisted values on detach, and a scroll
     * behavior for 3 and 4.
     */
    public final Object target;

    public AttachStateListener(int kind, Object target) {
        this.owner = kind;
        this.target = target;
    }

    private final void ignoreMenuAttach(View ignored) {

    }

    private final void ignoreInsetsDetach(View ignored) {

    }

    private final void ignoreBottomBehaviorAttach(View ignored) {

    }

    private final void ignoreBehaviorAttach(View ignored) {

    }

    private final void ignorePopupAttach(View ignored) {

    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Only kinds 1 and 2 act on attach; every other kind does nothing here.
        int kind = this.owner;
        Object target = this.target;
        switch(kind) {
            case 0:
                break;
            case 1: {
                TouchExplorationHolder holder = (TouchExplorationHolder)target;
                AccessibilityManager manager = holder.accessibilityManager;
                // The listener is added only while the holder itself is attached and both the
                // listener and the manager are set.
                if(holder.touchListener != null && manager != null && holder.isAttachedToWindow()) {
                    manager.addTouchExplorationStateChangeListener(holder.touchListener);
                }
                break;
            }
            case 2: {
                View insetsView = (View)target;
                // Removing itself first makes the insets request happen once, so later attaches of
                // the same view do not trigger it again.
                insetsView.removeOnAttachStateChangeListener(this);
                insetsView.requestApplyInsets();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Kind 2 has no detach work; its attach handler has already unregistered it.
        int kind = this.owner;
        Object target = this.target;
        switch(kind) {
            case 0: {
                MenuPopupHolder popup = (MenuPopupHolder)target;
                ViewTreeObserver observer = popup.observer;
                if(observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer is stored in its place before the layout listener is
                    // removed.
                    if(!observer.isAlive()) {
                        popup.observer = view.getViewTreeObserver();
                    }

                    popup.observer.removeGlobalOnLayoutListener(popup.layoutListener);
                }

                // Unregistering here means each registration handles a single detach.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                TouchExplorationHolder holder = (TouchExplorationHolder)target;
                AccessibilityManager.TouchExplorationStateChangeListener listener = holder.touchListener;
                if(listener != null) {
                    AccessibilityManager manager = holder.accessibilityManager;
                    if(manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
                return;
            }
            case 2:
                break;
            case 3: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior)target;
                // The listener is looked up per behavior, and its entry is cleared only after it
                // was removed from the system accessibility manager, so a missing manager leaves
                // the entry in place.
                TouchExplorationListener listener = TouchExplorationListeners.of(behavior);
                if(listener != null) {
                    AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
                    if(manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        TouchExplorationListeners.clear(behavior);
                    }
                }
                break;
            }
            case 4: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior)target;
                // Same steps as kind 3, applied to the general hide-on-scroll behavior.
                TouchExplorationListener listener = TouchExplorationListeners.of(behavior);
                if(listener != null) {
                    AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
                    if(manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        TouchExplorationListeners.clear(behavior);
                    }
                }
                return;
            }
            default: {
                // Same steps as kind 0, using a LayoutHolder's observer and layout listener.
                LayoutHolder holder = (LayoutHolder)target;
                ViewTreeObserver observer = holder.observer;
                if(observer != null) {
                    if(!observer.isAlive()) {
                        holder.observer = view.getViewTreeObserver();
                    }

                    holder.observer.removeGlobalOnLayoutListener(holder.layoutListener);
                }

                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
