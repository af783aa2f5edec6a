/*
 * Opens the place search screen for either the origin or the destination of a journey and routes
 * back what the user picks. showSearch records which side is being edited and pushes a
 * PlaceSearchFragment. observeResults listens on the parent fragment manager for four result keys.
 * The AddressLookup callbacks forward loading state, errors and found places to the three
 * callbacks given at construction, and resetOrigin launches a position lookup for the side last
 * recorded.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import io.github.dorlaria.rouelibre.RoueLibreApplication;

public final class SearchLauncher implements AddressLookup {
    public final BaseFragment host;
    public final Invokable repository;
    public final SuspendFunction2 mapState;
    public final SuspendFunction2 originState;
    /**
     * Side currently being edited, true from construction; showSearch writes it and resetOrigin
     * reads it, so a reset targets the side last opened.
     */
    public boolean isOrigin;

    public final ActivityResultLauncher resultLauncher;

    public SearchLauncher(BaseFragment host, Invokable repository, SuspendFunction2 mapState, SuspendFunction2 originState) {
        this.host = host;
        this.repository = repository;
        this.mapState = mapState;
        this.originState = originState;
        this.isOrigin = true;

        ResultContract contractMultiplePermissons = new ResultContract(1);
        // Registered once while the object is built; results from this launcher go to
        // BundleActionHandler case 0.
        ActivityResultLauncher resultLauncher = this.host.registerForResult(new BundleActionHandler(this, 0), contractMultiplePermissons);
        this.resultLauncher = resultLauncher;
    }

    public final void showSearch(boolean isOrigin, GeoPoint geoPoint, String query) {
        this.isOrigin = isOrigin;
        BaseFragment searchFragment = new PlaceSearchFragment();
        Bundle bundle = new Bundle();
        // Origin coordinates and the query are added only when given, so the search screen must
        // treat those keys as optional.
        bundle.putBoolean("is-origin", isOrigin);
        if (geoPoint != null) {
            bundle.putDouble("origin-latitude", geoPoint.latitude);
            bundle.putDouble("origin-longitude", geoPoint.longitude);
        }
        if (query != null) {
            bundle.putString("query", query);
        }
        searchFragment.setArguments(bundle);

        FragmentManager fragmentManager = this.host.getParentFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);

        transaction.addFragment(searchFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /** The app's object graph, under the name the location-setting task uses (same object). */
    public final AppRepository getRepository() {
        return getAppComponent();
    }

    public final AppRepository getAppComponent() {
        // requireActivity throws if the host is not attached to an activity, and the cast requires
        // the application to be a RoueLibreApplication.
        Application application = this.host.requireActivity().getApplication();
        AppRepository appComponent = ((RoueLibreApplication) application).getAppRepository();
        return appComponent;
    }

    public final void attach(LifecycleOwner owner) {
        observeResults(owner);
    }

    public final void observeResults(LifecycleOwner owner) {
        FragmentManager manager = this.host.getParentFragmentManager();

        // Each key gets its own BundleActionHandler case, 1 to 4; the listeners follow the owner's
        // lifecycle, and registering again for the same key replaces the earlier listener.
        manager.setFragmentResultListener("chosen-shortcut", owner, new BundleActionHandler(this, 1));
        manager.setFragmentResultListener("chosen-address", owner, new BundleActionHandler(this, 2));
        manager.setFragmentResultListener("point-picked-on-map", owner, new BundleActionHandler(this, 3));
        manager.setFragmentResultListener("chosen-favourite-station", owner, new BundleActionHandler(this, 4));
    }

    // The position lookup that resetOrigin starts (CityTaskRunner case 0) reports here: the
    // loading state and the found place go to the side that asked, errors to the message callback.
    @Override
    public androidx.fragment.app.Fragment getHost() {
        return host;
    }

    @Override
    public AppGraph appGraph() {
        return getAppComponent();
    }

    @Override
    public void onFinished(boolean isOrigin, boolean running) {
        originState.invoke(isOrigin, running);
    }

    @Override
    public void onError(String message) {
        repository.invoke(message);
    }

    @Override
    public void onLocation(NamedPoint point, boolean isOrigin) {
        mapState.setPoint(new JourneyEndpoint(point.point, point.label), isOrigin);
    }

    public final void resetOrigin() {
        // Copied before the launch so the task keeps the side chosen now, even if showSearch
        // changes isOrigin while the task runs.
        final boolean resetOrigin = this.isOrigin;
        // Loading is reported as running before the task starts; the end is reported back through
        // onFinished.
        this.originState.invoke(resetOrigin, true);
        CharTypesKt.launch(CoroutineScopes.getLifecycleScope(this.host.getViewLifecycleOwner()), null, new CityTaskRunner(this, resetOrigin, null, 0), 3);
    }
}
