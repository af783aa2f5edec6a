/*
 * Handles clicks for a city list fragment, with the action chosen by kind at construction. Kind 0
 * pops the navigation back stack, and any other value starts a location flow.
 */
package unnamed;

import android.view.View;
import io.github.dorlaria.rouelibre.R;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final CityListFragment fragment;

    public ClickActionListener(CityListFragment cityListFragment, int i) {
        this.kind = i;
        this.fragment = cityListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CityListFragment cityListFragment = this.fragment;
        switch (i) {
            case 0:
                cityListFragment.getNavigationHost().popBackStack();
                return;
            default:
                LocationSource locationSource = cityListFragment.getAppComponent().getLocationSource();
                // Without location permission, the fragment's resultLauncher requests it and
                // nothing else runs.
                if (!locationSource.hasLocationPermission()) {
                    ActionResultLauncher actionResultLauncher = cityListFragment.resultLauncher;
                    actionResultLauncher.launch(LocationSource.LOCATION_PERMISSIONS);
                    return;
                } else if (!locationSource.hasEnabledProvider()) {
                    String message = cityListFragment.getString(R.string.location_off);
                    cityListFragment.showSnackbar(message);
                    return;
                } else {
                    // Only when both checks pass is the task started, in the scope of the view's
                    // lifecycle owner, so it is tied to the fragment's view.
                    CharTypesKt.launch(CoroutineScopes.lifecycleScope(cityListFragment.getViewLifecycleOwner()), null, new UiTaskCoroutine(cityListFragment, null, 6), 3);
                    return;
                }
        }
    }
}
