package unnamed;

import android.os.Bundle;

public final class SavedStateRestorer extends x90 {
    public final y90 host;

    public SavedStateRestorer(y90 baseFragment) {
        this.host = baseFragment;
    }

    @Override
    public final void a() {
        y90 baseFragment = this.host;
        ((fg1) baseFragment.U.d).a();
        vn1.n(baseFragment);
        Bundle bundle = baseFragment.d;
        // Null when the host has no saved bundle or the bundle has no "registryState" entry.
        Bundle bundle2 = bundle != null ? bundle.getBundle("registryState") : null;
        baseFragment.U.m(bundle2);
    }
}
