/*
 * Feeds fragment results and a permission result back into a SearchLauncher. As a bundle listener,
 * type picks how the bundle is read. Type 1 reads a shortcut name and acts on it. The other
 * branches build a point, and the point goes to the presenter's map state as origin or destination
 * according to presenter.isOrigin. As an activity-result callback it takes a map of grant flags
 * and resets the origin if any flag is true; otherwise it launches a presenter task and shows the
 * location-declined message.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;

import io.github.dorlaria.rouelibre.R;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class BundleActionHandler implements BundleResultListener, ResultCallback {

    public final SearchLauncher presenter;

    /**
     * Selects the branch in onBundleResult; any value other than 1, 2 and 3 takes the default
     * branch.
     */
    public final int type;

    public BundleActionHandler(SearchLauncher presenter, int type) {
        this.type      = type;
        this.presenter = presenter;
    }

    @Override
    public void onBundleResult(Bundle bundle, String key) {
        SearchLauncher  presenter = this.presenter;
        JourneyEndpoint endpoint  = null;

        switch (this.type) {
            default: {
                // Only this branch updates isOrigin from the bundle, defaulting to true, before
                // the point is applied.
                presenter.isOrigin = bundle.getBoolean("is-origin", true);
                // Without point-latitude no endpoint is set and only the origin flag changes.
                if (bundle.containsKey("point-latitude")) {
                    String label  = bundle.getString("point-label");
                    // A missing label becomes an empty string, so each JourneyEndpoint built here
                    // gets a non-null label.
                    if (label == null) {
                        label = "";
                    }

                    double latitude  = bundle.getDouble("point-latitude");
                    double longitude = bundle.getDouble("point-longitude");

                    GeoPoint    point = new GeoPoint(latitude, longitude);
                    JourneyEndpoint pos   = new JourneyEndpoint(point, label);

                    endpoint = pos;
                    break;
                }
                break;
            }

            case 1: {
                BaseFragment fragment  = presenter.host;
                String        shortcut = bundle.getString("shortcut");
                if (shortcut != null) {
                    switch (shortcut) {
                        case "MyPosition":
                            // With location permission already held the origin is reset at once;
                            // otherwise the location permission set is requested through
                            // resultLauncher.
                            if (presenter.getAppComponent().getLocationSource().hasPermission()) {
                                presenter.resetOrigin();
                            } else {
                                presenter.resultLauncher.launch(PermissionSets.LOCATION);
                            }
                            break;
                        case "OnMap":
                            // Opens the station map with picking-mode set, replacing the current
                            // content and added to the back stack.
                            BaseFragment mapFragment = new StationMapFragment();
                            Bundle args = new Bundle();
                            args.putBoolean("picking-mode", true);
                            mapFragment.setArguments(args);
                            FragmentManager fm = fragment.getParentManager();
                            FragmentTransaction t = new FragmentTransaction(fm);
                            t.replaceWith(mapFragment);
                            t.addToBackStack(null);
                            t.commit();
                            break;
                        case "Favourite":
                            // The dialog receives the current flag under is-origin, the same key
                            // the default branch reads.
                            boolean origin = presenter.isOrigin;
                            FavouritesDialog dialog = new FavouritesDialog();
                            Bundle b = new Bundle();
                            b.putBoolean("is-origin", origin);
                            dialog.setArguments(b);
                            dialog.show(fragment.getParentManager(), "favoris");
                            break;
                    }
                }
                // Type 1 returns before the shared setPoint below; a null or unknown shortcut does
                // nothing.
                return;
            }

            case 2: {
                String label  = bundle.getString("label");
                if (label == null) {
                    label = "";
                }

                // Bundle.getDouble yields 0.0 for a missing key, so an absent coordinate becomes
                // 0.0.
                double latitude = bundle.getDouble("latitude");
                double longitude = bundle.getDouble("longitude");

                GeoPoint    point = new GeoPoint(latitude, longitude);
                JourneyEndpoint pos   = new JourneyEndpoint(point, label);

                // Applies the point at once and keeps the current isOrigin.
                presenter.mapState.setPoint(pos, presenter.isOrigin);
                return;
            }

            case 3: {
                // Same reading as the default branch, but isOrigin is left unchanged.
                if (bundle.containsKey("point-latitude")) {
                    String label  = bundle.getString("point-label");
                    if (label == null) {
                        label = "";
                    }

                    double latitude = bundle.getDouble("point-latitude");
                    double longitude = bundle.getDouble("point-longitude");

                    GeoPoint    point = new GeoPoint(latitude, longitude);
                    JourneyEndpoint pos   = new JourneyEndpoint(point, label);

                    endpoint = pos;
                    break;
                }
                break;
            }
        }

        // Reached only from the default and type 3 branches; null means the bundle carried no
        // point.
        if (endpoint != null) {
            presenter.mapState.setPoint(endpoint, presenter.isOrigin);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        SearchLauncher presenter = this.presenter;
        BaseFragment fragment  = presenter.host;
        Map result = (Map) o;
        result.getClass();
        Collection values = result.values();
        // An empty map counts as a refusal and falls through to the declined path.
        if (values != null && values.isEmpty()) {}
        else {
            Iterator iterator = values.iterator();

            // Any granted entry is enough to go on.
            while (iterator.hasNext()) {
                boolean granted = ((Boolean) iterator.next()).booleanValue();
                if (granted) {
                    presenter.resetOrigin();
                    return;
                }
            }
        }

        // Reached when no flag was granted: a PresenterTask runs in the view owner's scope, then
        // the repository shows the declined message.
        CharTypesKt.launch(
                CoroutineScopes.scopeOf(fragment.getViewOwner()),
                (CoroutineContextType) null,
                new PresenterTask(
                        presenter,
                        (Continuation) null,
                        5
                ),
                3
        );

        Invokable bus = presenter.repository;
        String message = fragment.getString(R.string.location_permission_declined);
        message.getClass();
        bus.showMessage(
                message
        );
    }
}
