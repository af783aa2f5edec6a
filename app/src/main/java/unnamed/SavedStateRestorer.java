/*
 * Runnable that enables saved state handles on a fragment, takes the bundle restored under "host",
 * and then clears the fragment's initial saved state.
 */
package unnamed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRestorer implements Runnable {
    public final Fragment host;

    public SavedStateRestorer(Fragment baseFragment) {
        this.host = baseFragment;
    }

    @Override
    public final void run() {
        Fragment baseFragment = this.host;
        SavedStateRegistry registry = baseFragment.getSavedStateRegistry();
        SavedStateHandleSupport.enableSavedStateHandles(baseFragment);
        // Consuming before the registry is restored throws, hence the check; consuming also
        // removes the entry, so only the first run gets the bundle.
        Bundle bundle = registry.isRestored() ? registry.consumeRestoredStateForKey("host") : null;
        // Null when the host has no saved bundle or the bundle has no "registryState" entry.
        Bundle bundle2 = bundle != null ? bundle.getBundle("registryState") : null;
        baseFragment.setInitialSavedState(null);
    }
}
