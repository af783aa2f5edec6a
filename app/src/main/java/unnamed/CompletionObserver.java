package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** A lifecycle observer that completes a suspended call. */
public interface CompletionObserver extends LifecycleObserver {
}
