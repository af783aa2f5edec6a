package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle, as the app's own classes see it. */
public interface AppLifecycleOwner extends LifecycleOwner {
    /** The owner itself if it is one, else a view of it as one. */
    static AppLifecycleOwner of(LifecycleOwner owner) {
        return owner instanceof AppLifecycleOwner ? (AppLifecycleOwner) owner : owner::getLifecycle;
    }
}
