/*
 * A bottom sheet that shows one station: its name, bike and dock availability, bike type counts, a
 * trip line, service status, capacity with data age, and favourite and route buttons. onCreateView
 * inflates the layout and stores the binding, and onViewCreated, which needs that binding, wires
 * the four buttons and starts two tasks on the view's lifecycle scope. render fills every section
 * from a StationScreenState and does nothing while the binding is null, which is the case before
 * the view exists and after onDestroyView. planJourney closes the sheet and opens a RouteFragment
 * with the station set as the origin or the destination.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.ui.StackingRow;
import io.github.dorlaria.rouelibre.ui.stations.AvailabilityIndicatorView;

import java.time.Instant;

public final class StationDetailsFragment extends SheetDialogFragment
{
    public final MultiStateHolder viewModel;
    public StationDetailsBinding binding;
    public GeoBounds userPosition;
    
    public StationDetailsFragment() {
        super();
        // The view model is a FleetPreferenceStore obtained through MultiStateHolder. Both
        // LazyBackedLambda arguments share one lazy value, so the owner producer runs at most once
        // per fragment, on first use.
        final FactoryDispatcher factoryDispatcher = new FactoryDispatcher(22, this);
        final ProducerLambda producer = new ProducerLambda(11, this);
        final ProducerLambda ownerProducer = new ProducerLambda(12, producer);
        final LazyValue lazy = MiscUtils.lazy(LazyMode.NONE, ownerProducer);
        this.viewModel = new MultiStateHolder(KClasses.classOf(FleetPreferenceStore.class), new LazyBackedLambda(lazy, 14), factoryDispatcher, new LazyBackedLambda(lazy, 15));
    }
    
    public final void planJourney(final boolean asOrigin) {
        // The station is read from the model's current state at the moment of the click. Without a
        // station there is no route to plan, so the method returns before it touches the dialog or
        // the fragment manager.
        final Station station = StationScreenState.from(((FleetPreferenceStore)this.viewModel.getValue()).getState().getValue()).station;
        if (station == null) {
            return;
        }
        final StationDetails info = station.details;
        final String name = info.name;
        final GeoPoint position = info.position;
        final double longitude = position.longitude;
        final double latitude = position.latitude;
        // Fails with a NullPointerException here if the station has no name, before the sheet is
        // dismissed.
        name.getClass();
        final FragmentManager manager = this.requireActivity().getSupportFragmentManager();
        final Dialog currentDialog = this.dialog;
        if (currentDialog instanceof SheetDialog) {
            // The sheet's behaviour is created on demand, so it is made to exist before it is
            // read.
            final SheetDialog sheetDialog = (SheetDialog) currentDialog;
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }
            final boolean behaviorFlag = sheetDialog.behavior.isHideable();
        }
        // The sheet is dismissed before the transaction so the route screen is not opened beneath
        // a still-visible sheet.
        this.dismissInternal(false, false);
        final FragmentTransaction fragmentTransaction = new FragmentTransaction(manager);
        BaseFragment baseFragment;
        // Only the key prefix changes with asOrigin. For example, a station at latitude 48.5 with
        // asOrigin true is sent as received-origin-latitude = 48.5; with false it goes under
        // received-destination-latitude.
        if (asOrigin) {
            baseFragment = new RouteFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("received-origin" + "-label", name);
            bundle.putDouble("received-origin" + "-latitude", latitude);
            bundle.putDouble("received-origin" + "-longitude", longitude);
            baseFragment.setArguments(bundle);
        }
        else {
            baseFragment = new RouteFragment();
            final Bundle destinationBundle = new Bundle();
            destinationBundle.putString("received-destination" + "-label", name);
            destinationBundle.putDouble("received-destination" + "-latitude", latitude);
            destinationBundle.putDouble("received-destination" + "-longitude", longitude);
            baseFragment.setArguments(destinationBundle);
        }
        // The new fragment is shown and recorded on the back stack before the transaction is
        // committed.
        fragmentTransaction.showFragment(baseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    
    public final void render(final StationScreenState state) {
        final StationDetailsBinding binding = this.binding;
        // A null binding means there is no view to fill, before onCreateView or after
        // onDestroyView, so the whole update is skipped.
        if (binding != null) {
            final Station station = state.station;
            if (station == null) {
                return;
            }
            final StationDetails info = station.details;
            binding.stationName.setText((CharSequence)info.name);
            final VehicleType bikes = VehicleType.Bikes;
            // A separate display is worked out for bikes and for docks. The same display objects
            // feed both the indicator views and the plural labels below.
            final StationDisplay bikesDisplay = CacheFactory.displayFor(station, bikes, null);
            final StationDisplay docksDisplay = CacheFactory.displayFor(station, VehicleType.Docks, null);
            binding.bikesIndicator.setDisplay(bikesDisplay);
            binding.docksIndicator.setDisplay(docksDisplay);
            final TextView bikesLabel = binding.bikesLabel;
            final Resources resources = this.getResources();
            final Integer bikesCount = bikesDisplay.count;
            // The count only chooses the plural form, and no format arguments are passed. An
            // unknown count is treated as 0.
            bikesLabel.setText((CharSequence)resources.getQuantityString(R.plurals.bikes, bikesCount != null ? bikesCount.intValue() : 0));
            final TextView docksLabel = binding.docksLabel;
            final Resources docksResources = this.getResources();
            final Integer docksCount = docksDisplay.count;
            docksLabel.setText((CharSequence)docksResources.getQuantityString(R.plurals.docks, docksCount != null ? docksCount.intValue() : 0));
            final CountPair counts = state.counts;
            final StationDetailsBinding countsBinding = this.binding;
            if (countsBinding != null) {
                final TextView extraInfo = countsBinding.extraInfo;
                int visibility;
                // 0 and 8 are View.VISIBLE and View.GONE, so the line takes no space when there
                // are no counts.
                if (counts != null) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                extraInfo.setVisibility(visibility);
                if (counts != null) {
                    // counts.first fills the mechanical_bikes plural and counts.second the
                    // electric_bikes plural. Each number both chooses the plural form and is
                    // inserted into it, and the two phrases are then placed into counts_line.
                    final String countsText = this.getString(R.string.counts_line, new Object[] { this.getResources().getQuantityString(R.plurals.mechanical_bikes, counts.first, new Object[] { counts.first }), this.getResources().getQuantityString(R.plurals.electric_bikes, counts.second, new Object[] { counts.second }) });
                    extraInfo.setText((CharSequence)countsText);
                }
            }
            final StoredItem item = state.storedItem;
            final Number distance = state.distance;
            final StationDetailsBinding tripBinding = this.binding;
            if (tripBinding != null) {
                final TextView tripInfo = tripBinding.tripInfo;
                String distanceText;
                if (distance != null) {
                    distanceText = MiscUtils.formatDistance(this.requireContext(), distance.doubleValue());
                }
                else {
                    distanceText = null;
                }
                int tripVisibility;
                // The trip line is hidden only when there is neither a stored item nor a distance.
                // With no item it shows the distance alone, or an empty string if the distance is
                // also absent.
                if (item == null && distanceText == null) {
                    tripVisibility = 8;
                }
                else {
                    tripVisibility = 0;
                }
                tripInfo.setVisibility(tripVisibility);
                if (item == null) {
                    if (distanceText == null) {
                        distanceText = "";
                    }
                    tripInfo.setText((CharSequence)distanceText);
                }
                else {
                    String title = item.title;
                    final String detail = item.detail;
                    // A non-blank detail is formatted as a label and placed before the title using
                    // title_with_label. A null or blank detail leaves the title unchanged.
                    if (detail != null && !StringUtils.isBlank(detail)) {
                        title = this.getString(R.string.title_with_label, new Object[] { MiscUtils.formatLabel(this.requireContext(), detail), title });
                        title.getClass();
                    }
                    String summary;
                    // Without a reference the summary is just the stored value in the stored_value
                    // format. With one, StationTexts builds the summary text.
                    if (item.reference == null) {
                        summary = this.getString(R.string.stored_value, new Object[] { item.value });
                    }
                    else {
                        summary = StationTexts.describe(item, this.requireContext());
                    }
                    summary.getClass();
                    // The pieces are chained with join_dot: first summary with title, then that
                    // result with the distance. For summary S, title T and distance D this gives
                    // join_dot(join_dot(S, T), D).
                    final String combined = this.getString(R.string.join_dot, new Object[] { summary, title });
                    combined.getClass();
                    String text;
                    if (distanceText != null) {
                        text = this.getString(R.string.join_dot, new Object[] { combined, distanceText });
                        if (text == null) {
                            text = combined;
                        }
                    }
                    else {
                        text = combined;
                    }
                    tripInfo.setText((CharSequence)text);
                }
            }
            final StationDetailsBinding statusBinding = this.binding;
            if (statusBinding != null) {
                final TextView statusText = statusBinding.statusText;
                if (station != null) {
                    // When the user's position is at this station, the status line always shows
                    // status_here and the service checks below are skipped.
                    if (StationTexts.isAt(station.details, this.userPosition)) {
                        statusText.setVisibility(0);
                        statusText.setText(R.string.status_here);
                    }
                    else {
                        int statusVisibility;
                        // The line is visible only when the station is not in service. The
                        // in-service text is still set below, but it stays hidden.
                        if (station.status() != ServiceStatus.InService) {
                            statusVisibility = 0;
                        }
                        else {
                            statusVisibility = 8;
                        }
                        statusText.setVisibility(statusVisibility);
                        final Instant now = Instant.now();
                        now.getClass();
                        TimeSpan closedFor = null;
                        final ServiceStatus status = station.status();
                        final ServiceStatus outOfService = ServiceStatus.OutOfService;
                        // A closing duration is shown only for an out-of-service station with a
                        // reported time, and only when the elapsed span is an HourSpan or a
                        // DaySpan. Shorter spans fall back to the plain out-of-service text.
                        if (status == outOfService) {
                            final StationStatus statusInfo = station.statusInfo;
                            if (statusInfo != null) {
                                final Instant reportedAt = statusInfo.reportedAt;
                                if (reportedAt != null) {
                                    final TimeSpan span = ColorUtils.spanBetween(reportedAt, now);
                                    if (span instanceof HourSpan || span instanceof DaySpan) {
                                        closedFor = span;
                                    }
                                }
                            }
                        }
                        String statusLine;
                        if (station.status() != outOfService) {
                            statusLine = this.getString(R.string.status_in_service);
                        }
                        else if (closedFor == null) {
                            statusLine = this.getString(R.string.status_out_of_service);
                        }
                        else {
                            statusLine = this.getString(R.string.status_out_for, new Object[] { this.getString(R.string.status_out_of_service), AppHelpers.formatSpan(closedFor, this.requireContext()) });
                        }
                        statusText.setText((CharSequence)statusLine);
                    }
                }
            }
            final StationDetailsBinding buttonsBinding = this.binding;
            if (buttonsBinding != null && station != null) {
                // Both route buttons are disabled when the user is already at the station, because
                // planning a route from or to it then makes no sense.
                final boolean enabled = !StationTexts.isAt(station.details, this.userPosition);
                buttonsBinding.originButton.setEnabled(enabled);
                buttonsBinding.destinationButton.setEnabled(enabled);
            }
            final Instant updatedAt = state.updatedAt;
            final StationDetailsBinding updatedBinding = this.binding;
            if (updatedBinding != null) {
                final Instant now = Instant.now();
                now.getClass();
                // The age of the data is formatted at the precision of its own span. When the
                // station reports a capacity, the age is combined with the capacity plural in
                // capacity_updated; otherwise the age is shown alone.
                final TimeSpan age = ColorUtils.spanBetween(updatedAt, now);
                final String ageText = AppHelpers.formatSpanAgo(age, this.requireContext(), age.precision());
                final TextView lastUpdated = updatedBinding.lastUpdated;
                String updatedText = ageText;
                final Number capacity = info.capacity;
                if (capacity != null) {
                    final int count = capacity.intValue();
                    final String withCapacity = this.getString(R.string.capacity_updated, new Object[] { this.getResources().getQuantityString(R.plurals.capacity, count, new Object[] { count }), ageText });
                    if (withCapacity != null) {
                        updatedText = withCapacity;
                    }
                }
                lastUpdated.setText((CharSequence)updatedText);
            }
            final boolean favorite = state.favorite;
            final StationDetailsBinding favoriteBinding = this.binding;
            if (favoriteBinding != null) {
                final MaterialButton favoriteButton = favoriteBinding.favoriteButton;
                int iconResource;
                // The icon shows the current favourite state, while the content description names
                // the action a tap will take: remove when it is a favourite, add when it is not.
                if (favorite) {
                    iconResource = R.drawable.ic_favourite_on;
                }
                else {
                    iconResource = R.drawable.ic_favourite_off;
                }
                favoriteButton.setIconResource(iconResource);
                int descriptionId;
                if (favorite) {
                    descriptionId = R.string.favourite_remove;
                }
                else {
                    descriptionId = R.string.favourite_add;
                }
                favoriteButton.setContentDescription((CharSequence)this.getString(descriptionId));
            }
        }
    }
    
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // The behaviour is created on demand, so it is made to exist before it is configured.
        final SheetDialog sheetDialog = (SheetDialog)super.onCreateDialog(bundle);
        if (sheetDialog.behavior == null) {
            sheetDialog.ensureBehavior();
        }
        final BottomSheetBehavior behavior = sheetDialog.behavior;
        // Skipping the collapsed state, together with state 3
        // (BottomSheetBehavior.STATE_EXPANDED), makes the sheet open fully expanded and hide
        // directly instead of stopping half open.
        behavior.setSkipCollapsed(true);
        if (behavior == null) {
            sheetDialog.ensureBehavior();
        }
        sheetDialog.behavior.setState(3);
        return sheetDialog;
    }
    
    @Override
    public final void onDestroyView() {
        // The binding holds references to the destroyed view. It is cleared before super so that
        // render calls arriving later do nothing.
        this.binding = null;
        super.onDestroyView();
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        view.getClass();
        final StationDetailsBinding binding = this.binding;
        // The binding set in onCreateView must be present. If inflation failed it is null, and the
        // method throws IllegalStateException instead of wiring anything.
        if (binding != null) {
            // Each of the four buttons gets a StationActionListener with its own kind number: 0
            // favourite, 1 origin, 2 destination, 3 more.
            binding.favoriteButton.setOnClickListener(new StationActionListener(this, 0));
            binding.originButton.setOnClickListener(new StationActionListener(this, 1));
            binding.destinationButton.setOnClickListener(new StationActionListener(this, 2));
            binding.moreButton.setOnClickListener(new StationActionListener(this, 3));
            // Both tasks run on the view's lifecycle scope, so they stop together with the view
            // rather than with the fragment.
            AppHelpers.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new FragmentTask(this, null, 5), 3);
            AppHelpers.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new StationStateTask(this, null, 1), 3);
            return;
        }
        Preconditions.illegalState("Required value was null.");
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        layoutInflater.getClass();
        final View inflate = layoutInflater.inflate(R.layout.sheet_station, viewGroup, false);
        // missingId always holds the ID currently being looked up. When a lookup fails, the log
        // names the first view that was not found.
        int missingId = R.id.station_status;
        final TextView textView = (TextView)RequestTags.findChild(inflate, R.id.station_status);
        if (textView != null) {
            missingId = R.id.bikes_indicator;
            final AvailabilityIndicatorView availabilityIndicatorView = (AvailabilityIndicatorView)RequestTags.findChild(inflate, R.id.bikes_indicator);
            if (availabilityIndicatorView != null) {
                missingId = R.id.bikes_label;
                final TextView bikesLabel = (TextView)RequestTags.findChild(inflate, R.id.bikes_label);
                if (bikesLabel != null) {
                    missingId = R.id.trip_info;
                    final TextView tripInfo = (TextView)RequestTags.findChild(inflate, R.id.trip_info);
                    if (tripInfo != null) {
                        missingId = R.id.counts_info;
                        final TextView extraInfo = (TextView)RequestTags.findChild(inflate, R.id.counts_info);
                        if (extraInfo != null) {
                            missingId = R.id.station_actions;
                            // The station_actions row is only checked for presence and is not
                            // stored in the binding.
                            if ((StackingRow)RequestTags.findChild(inflate, R.id.station_actions) != null) {
                                missingId = R.id.docks_indicator;
                                final AvailabilityIndicatorView docksIndicator = (AvailabilityIndicatorView)RequestTags.findChild(inflate, R.id.docks_indicator);
                                if (docksIndicator != null) {
                                    missingId = R.id.docks_label;
                                    final TextView docksLabel = (TextView)RequestTags.findChild(inflate, R.id.docks_label);
                                    if (docksLabel != null) {
                                        missingId = R.id.favourite_button;
                                        final MaterialButton materialButton = (MaterialButton)RequestTags.findChild(inflate, R.id.favourite_button);
                                        if (materialButton != null) {
                                            missingId = R.id.station_line_name;
                                            final TextView lastUpdated = (TextView)RequestTags.findChild(inflate, R.id.station_line_name);
                                            if (lastUpdated != null) {
                                                missingId = R.id.more_button;
                                                final MaterialButton moreButton = (MaterialButton)RequestTags.findChild(inflate, R.id.more_button);
                                                if (moreButton != null) {
                                                    missingId = R.id.station_name;
                                                    final TextView stationName = (TextView)RequestTags.findChild(inflate, R.id.station_name);
                                                    if (stationName != null) {
                                                        missingId = R.id.set_as_destination;
                                                        final MaterialButton destinationButton = (MaterialButton)RequestTags.findChild(inflate, R.id.set_as_destination);
                                                        if (destinationButton != null) {
                                                            missingId = R.id.set_as_origin;
                                                            final MaterialButton originButton = (MaterialButton)RequestTags.findChild(inflate, R.id.set_as_origin);
                                                            if (originButton != null) {
                                                                // The layout root must be a NestedScrollView,
                                                                // otherwise this cast throws.
                                                                final NestedScrollView root = (NestedScrollView)inflate;
                                                                this.binding = new StationDetailsBinding(root, textView, availabilityIndicatorView, bikesLabel, tripInfo, extraInfo, docksIndicator, docksLabel, materialButton, lastUpdated, moreButton, stationName, destinationButton, originButton);
                                                                root.getClass();
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When a view is missing, the fragment gets a null view and the binding stays null.
        // onViewCreated then throws when it finds no binding.
        Logs.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }
    
    public final AppRepository getAppComponent() {
        // The activity's Application must be a RoueLibreApplication, otherwise the cast throws.
        // requireActivity also throws when the fragment is not attached.
        final Application application = this.requireActivity().getApplication();
        application.getClass();
        return ((RoueLibreApplication) application).getAppRepository();
    }

    /** The sheet's current state, from the details model. */
    public final StationScreenState currentState() {
        // Reads the model's state at the time of the call, so each call can return a different
        // value.
        return StationScreenState.from(((FleetPreferenceStore) this.viewModel.getValue()).getState().getValue());
    }

    /** Adds the station to the favourites, or removes it. */
    public final void toggleFavourite() {
        // Runs StationStateTask kind 3 on the view's lifecycle scope. It therefore needs the view
        // to exist, since getViewLifecycleOwner throws when there is none.
        AppHelpers.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new StationStateTask(this, null, 3), 3);
    }
}
