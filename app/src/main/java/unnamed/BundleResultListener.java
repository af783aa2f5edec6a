package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** A fragment result listener that takes the bundle first. */
public interface BundleResultListener extends FragmentResultListener {
    void onBundleResult(Bundle bundle, String key);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onBundleResult(result, requestKey);
    }
}
