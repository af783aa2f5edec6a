package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** A lifecycle owner whose observers are added and removed on it directly. */
public interface LifecycleHost extends AppLifecycleOwner {
    default void addObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    default void removeObserver(LifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }
}
