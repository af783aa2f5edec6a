package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle, as the app's own classes see it. */
public interface LifecycleOwner2 extends LifecycleOwner {
    /** The owner itself if it is one, else a view of it as one. */
    static LifecycleOwner2 of(LifecycleOwner owner) {
        return owner instanceof LifecycleOwner2 ? (LifecycleOwner2) owner : owner::getLifecycle;
    }
}
