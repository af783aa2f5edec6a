/*
 * Routes lifecycle events to one of four behaviours chosen by kind, with target and extra cast to
 * different types in each branch. Kind 0 posts a delayed main-thread action on the first resume
 * and forwards every event to an optional wrapped observer. Kind 1 notifies a start listener on
 * ON_START, and kind 2 toggles a StartStopTarget and releases it on destroy. Both kinds remove
 * this adapter from a LifecycleHost. Any other kind dispatches to per-class ObserverCallbacks.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The kind chosen here must match the types of target and extra, because onStateChanged casts
     * them without checking.
     */
    public LifecycleEventAdapter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 2 keeps the lifecycle in extra so the destroy branch can remove this adapter from it.
     */
    public LifecycleEventAdapter(StartStopTarget target, StartStopSource source, LifecycleHost lifecycle) {
        this.kind = 2;
        this.target = target;
        this.extra = lifecycle;
    }

    public LifecycleEventAdapter(Object target) {
        this.kind = 3;
        this.target = target;
        // cached callbacks for the observer's class, built on first use
        ObserverInfoCache cache = ObserverInfoCache.INSTANCE;
        // Entries are keyed by runtime class, so observers of the same class look up the same
        // callbacks.
        Class observerClass = target.getClass();
        ObserverCallbacks callbacks = cache.callbacksByClass.get(observerClass);
        this.extra = callbacks == null ? cache.createCallbacks(observerClass, null) : callbacks;
    }

    @Override
    public final void onStateChanged(AppLifecycleOwner source, LifecycleEvent event) {
        switch (this.kind) {
            case 0: {
                final ResumeTracker resumeTracker = (ResumeTracker) this.target;
                switch (event) {
                    case ON_RESUME:
                        (Build.VERSION.SDK_INT < 28 ? new Handler(Looper.getMainLooper()) : HandlerFactory.createAsync(Looper.getMainLooper())).postDelayed(new DeferredAction(0), 500);
                        // The tracker stops observing after its first resume, so the delayed
                        // action is posted once per registration.
                        resumeTracker.registry.removeObserver(resumeTracker);
                        // falls through so the wrapped observer also gets the event
                    case ON_CREATE:
                    case ON_START:
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY: {
                        LifecycleEventObserver observer = (LifecycleEventObserver) this.extra;
                        if (observer != null) {
                            observer.onStateChanged(source, event);
                        }
                        break;
                    }
                    case ON_ANY:
                        Checks.fail("ON_ANY must not been send by anybody");
                        break;
                    default:
                        Checks.unexpected();
                        break;
                }
                return;
            }
            case 1:
                // The adapter removes itself before calling onStarted, so the listener fires on
                // the first start only.
                if (event == LifecycleEvent.ON_START) {
                    ((LifecycleHost) this.target).removeObserver(this);
                    ((StartListener) this.extra).onStarted();
                }
                return;
            case 2: {
                StartStopTarget startStopTarget = (StartStopTarget) this.target;
                switch (event) {
                    case ON_START:
                        startStopTarget.setActive(true);
                        break;
                    case ON_STOP:
                        startStopTarget.setActive(false);
                        break;
                    // On destroy the target is released first, and then this adapter is
                    // unregistered from the lifecycle kept in extra.
                    case ON_DESTROY:
                        startStopTarget.release();
                        ((LifecycleHost) this.extra).removeObserver(this);
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                // Handlers registered for this exact event run first, then those for ON_ANY; each
                // call gets the source, the event and the target.
                HashMap handlers = ((ObserverCallbacks) this.extra).handlersByEvent;
                ObserverCallbacks.invokeHandlers((List) handlers.get(event), source, event, this.target);
                ObserverCallbacks.invokeHandlers((List) handlers.get(LifecycleEvent.ON_ANY), source, event, this.target);
                return;
            }
        }
    }
}
