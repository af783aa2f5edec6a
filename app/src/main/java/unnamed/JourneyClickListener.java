/*
 * Click handler for JourneyFragment's controls. Each instance is built with an action code that
 * picks the branch run by onClick. Codes 0 to 6 pop the back stack, open planning, hand the route
 * off, open a location search for either endpoint, swap the endpoints or locate the user, and any
 * other code refits the camera. Every branch reads or writes state on the host fragment, and
 * several need origin or destination to be set first. The hand-off branch turns the request's
 * route state into a list of places, then opens a single place directly or asks the user to choose
 * among several.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import android.view.View;

import io.github.dorlaria.rouelibre.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JourneyClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction and selects the switch branch in onClick; values outside 0 to 6 fall
     * to the default camera fit.
     */
    public final int action;
    public final JourneyFragment host;

    public JourneyClickListener(final JourneyFragment host, final int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final JourneyFragment fragment = this.host;
                // Undoes the parent fragment manager's most recent back-stack entry.
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 1: {
                final JourneyFragment fragment = this.host;
                final PlanRequest req = fragment.buildRequest();
                // buildRequest can return null, in which case the click does nothing.
                if (req != null) {
                    final PlanningHolder requester = (PlanningHolder) fragment.planningHolder.getValue();
                    (requester).request = req;
                    final FragmentManager manager = fragment.getParentFragmentManager();
                    final FragmentTransaction updated = new FragmentTransaction(manager);
                    updated.replace(new PlanningFragment());
                    updated.addToBackStack(null);
                    updated.commit();
                    return;
                }
                return;
            }
            case 2: {
                final JourneyFragment fragment = this.host;
                final PlanRequest req = fragment.buildRequest();
                if (req != null) {
                    final Callback offer = fragment.handoverHandler;
                    offer.getClass();
                    final JourneyFragment journeyFragment = (JourneyFragment) offer.owner;
                    final RouteState routeState = req.state;
                    final JourneyEndpoint ramp = req.endpoint;
                    final List entries;
                    // Each route-state kind maps to its own list of places. An unrecognised kind
                    // goes to Failures.unreachable and the click ends.
                    if (routeState instanceof RouteWithLegs) {
                        // Holds three places in fixed order: pickup at the from station, drop-off
                        // at the to station, then the walk on to the destination endpoint.
                        final RouteEntry[] entryArr = { null, null, null };
                        final StationPair pair = ((RouteWithLegs) routeState).pair;
                        final String originLabel = journeyFragment.getString(R.string.handover_pickup, pair.from.name);
                        final StationDetails station = pair.from;
                        entryArr[0] = new RouteEntry(originLabel, station.name, station.position);
                        final String destLabel = journeyFragment.getString(R.string.handover_dropoff, pair.to.name);
                        final StationDetails destination = pair.to;
                        entryArr[1] = new RouteEntry(destLabel, destination.name, destination.position);
                        entryArr[2] = new RouteEntry(journeyFragment.getString(R.string.handover_walk_destination), ramp.label, ramp.position);
                        entries = java.util.Arrays.asList(entryArr);
                    } else if (routeState instanceof RouteStopOnly) {
                        // Only the destination endpoint is offered, labelled as a walk; the
                        // link-only branch below offers the same endpoint with a ride label.
                        entries = java.util.Collections.singletonList(new RouteEntry(journeyFragment.getString(R.string.handover_walk_only), ramp.label, ramp.position));
                    } else if (routeState instanceof RouteLinkOnly) {
                        entries = java.util.Collections.singletonList(new RouteEntry(journeyFragment.getString(R.string.handover_ride_destination), ramp.label, ramp.position));
                    } else if (routeState instanceof RouteEmpty) {
                        entries = java.util.Collections.emptyList();
                    } else {
                        Failures.unreachable();
                        return;
                    }
                    int size;
                    // RouteEmpty yields no places, so nothing opens.
                    if ((size = entries.size()) == 0) {
                        return;
                    } else if (size != 1) {
                        // several legs: let the user pick which place to hand over
                        final FragmentManager manager = journeyFragment.getParentFragmentManager();
                        manager.getClass();
                        // The labels and the three bundle arrays are all built by iterating the
                        // same list, so index i of each refers to the same place.
                        final ArrayList labels = new ArrayList(CollectionHelpers.collectionSizeOrDefault(entries, 10));
                        final Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            labels.add(((RouteEntry) iterator.next()).label);
                        }
                        final Bundle bundle = new Bundle();
                        final ArrayList names = new ArrayList(CollectionHelpers.collectionSizeOrDefault(entries, 10));
                        final Iterator nameIterator = entries.iterator();
                        while (nameIterator.hasNext()) {
                            names.add(((RouteEntry) nameIterator.next()).name);
                        }
                        // Names, latitudes and longitudes go into the bundle under the keys
                        // "places", "latitudes" and "longitudes", and any reader of the bundle
                        // must use the same keys.
                        bundle.putStringArray("places", (String[]) names.toArray(new String[0]));
                        final ArrayList latitudes = new ArrayList(CollectionHelpers.collectionSizeOrDefault(entries, 10));
                        final Iterator latitudeIterator = entries.iterator();
                        while (latitudeIterator.hasNext()) {
                            latitudes.add(Double.valueOf(((RouteEntry) latitudeIterator.next()).position.latitude));
                        }
                        bundle.putDoubleArray("latitudes", CollectionHelpers.toDoubleArray(latitudes));
                        final ArrayList longitudes = new ArrayList(CollectionHelpers.collectionSizeOrDefault(entries, 10));
                        final Iterator longitudeIterator = entries.iterator();
                        while (longitudeIterator.hasNext()) {
                            longitudes.add(Double.valueOf(((RouteEntry) longitudeIterator.next()).position.longitude));
                        }
                        bundle.putDoubleArray("longitudes", CollectionHelpers.toDoubleArray(longitudes));
                        // The choice is shown on the parent fragment manager under the tag
                        // "journey-leg-handover", with the place labels as the options.
                        ResponseHandler.show(manager, "journey-leg-handover", R.string.handover_title, labels, 0, bundle, 16);
                        return;
                    } else {
                        // A single place skips the dialog and is opened straight away with its
                        // position and name.
                        final RouteEntry entry = (RouteEntry) entries.get(0);
                        HandoverCallback.open(offer, entry.position, entry.name);
                        return;
                    }
                }
                return;
            }
            case 3: {
                final JourneyFragment fragment = this.host;
                final SearchLauncher locator = fragment.locatingState;
                final JourneyEndpoint where = fragment.destination;
                // Both search branches need the endpoint to be set. A null endpoint goes to
                // DrawableUtils.throwUninitialized, and the throw null after it ends the click
                // even if that call returns.
                if (where == null) {
                    DrawableUtils.throwUninitialized("destination");
                    throw null;
                }
                // The flag is true when searching from the destination, and case 4 passes false
                // for the origin; each search starts from that endpoint's current position.
                locator.showSearch(true, where.position, null);
                return;
            }
            case 4: {
                final JourneyFragment fragment = this.host;
                final SearchLauncher locator = fragment.locatingState;
                final JourneyEndpoint endpoint = fragment.origin;
                if (endpoint == null) {
                    DrawableUtils.throwUninitialized("origin");
                    throw null;
                }
                locator.showSearch(false, endpoint.position, null);
                return;
            }
            case 5: {
                final JourneyFragment fragment = this.host;
                final JourneyEndpoint swapped = fragment.origin;
                if (swapped == null) {
                    DrawableUtils.throwUninitialized("origin");
                    throw null;
                }
                final JourneyEndpoint dst = fragment.destination;
                if (dst == null) {
                    DrawableUtils.throwUninitialized("destination");
                    throw null;
                }
                // The swap happens before the labels are updated and the route is recomputed, so
                // both steps see the new order.
                fragment.origin = dst;
                fragment.destination = swapped;
                fragment.updateEndpointLabels();
                final SelectionViewModel viewModel = fragment.getViewModel();
                // Origin and destination are read again after the swap, so updateRoute gets the
                // former destination as start and the former origin as end.
                final JourneyEndpoint first = fragment.origin;
                if (first == null) {
                    DrawableUtils.throwUninitialized("origin");
                    throw null;
                }
                final GeoPoint start = first.position;
                final JourneyEndpoint end = fragment.destination;
                if (end == null) {
                    DrawableUtils.throwUninitialized("destination");
                    throw null;
                }
                viewModel.updateRoute(start, end.position);
                return;
            }
            case 6: {
                final JourneyFragment fragment = this.host;
                final LocationSource locationSrc = fragment.getAppGraph().getLocationSource();
                // Without location permission, the click launches the request for the location
                // permission set and stops.
                if (!locationSrc.hasLocationPermission()) {
                    fragment.resultLauncher.launch(PermissionSets.LOCATION);
                    return;
                }
                // With permission but no enabled provider, the location_off message is shown
                // instead of locating.
                if (!locationSrc.hasEnabledProvider()) {
                    final String gpsOffNotBlocked = fragment.getString(R.string.location_off);
                    gpsOffNotBlocked.getClass();
                    fragment.showMessage2(gpsOffNotBlocked);
                    return;
                }
                // The locate coroutine is launched in the scope of the fragment's view lifecycle
                // owner.
                Builders.launch(CoroutineScopes.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new LocateCoroutine(fragment, null, 2), 3);
                return;
            }
            default: {
                final JourneyFragment fragment = this.host;
                // Any action code above 6 or below 0 ends up here and fits the camera.
                fragment.fitCamera(true);
                return;
            }
        }
    }
}
