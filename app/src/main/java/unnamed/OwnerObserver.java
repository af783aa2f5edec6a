package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches its owner's lifecycle. Kind 0 counts the owner's starts (each ON_START) and stops
 * watching once the owner is destroyed.
 */
public final class OwnerObserver implements LifecycleEventObserver {
    public final int kind;
    public final AppLifecycleOwner owner;
    public int starts;

    public OwnerObserver(int kind, AppLifecycleOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.starts++;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.getLifecycle().removeObserver(this);
        }
    }
}
