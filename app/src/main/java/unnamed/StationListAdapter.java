/*
 * RecyclerView adapter for station rows. onCreateViewHolder inflates item_station and wraps its
 * child views in a StationRowBinding, and onBindViewHolder fills one row from the station at that
 * position in the differ's current list. List changes are diffed by the ListAdapter base through
 * DIFF_CALLBACK. Binding reads the public fields displayMode, zoneFilter and favorites; assigning
 * them runs no code, so rows already shown keep their old text until they are bound again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.ui.stations.AvailabilityIndicatorView;
import io.github.dorlaria.rouelibre.ui.stations.StationRow;

public final class StationListAdapter extends ListAdapter {

    /**
     * Shared by all adapter instances and handed to the ListAdapter base to compare station lists.
     */
    public static final DiffItemCallback DIFF_CALLBACK = new DiffItemCallback(4);

    /**
     * The point that distances are measured from; when it is null, the detail line falls back to
     * the postal code.
     */
    public GeoPoint zoneFilter;
    /**
     * Passed to StationUtils.isFavorite to decide whether a row gets the favourite marker.
     */
    public GeoBounds favorites;
    public final Invokable clickListener;
    /**
     * Chooses which count and which plural label a row shows. It starts as Bikes and must not be
     * null when binding.
     */
    public VehicleType displayMode;
    /** How rows are shown; set by the station list as its settings change. */
    public ListSettings settings;

    public StationListAdapter(Invokable clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
        this.displayMode = VehicleType.Bikes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_station, viewGroup, false);
        // Remembers the id of the last looked-up child so a missing one can be reported.
        int id = -1;
        View child;
        if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_count_value)) != null))
        {
            TextView countView = (TextView) child;
            if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_count)) != null))
            {
                LinearLayout countContainer = (LinearLayout) child;
                if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_count_label)) != null))
                {
                    TextView countLabelView = (TextView) child;
                    if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_line_detail)) != null))
                    {
                        TextView detailView = (TextView) child;
                        if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_indicator)) != null))
                        {
                            AvailabilityIndicatorView indicatorView = (AvailabilityIndicatorView) child;
                            if (((child = RequestTags.findChildViewById(itemView, id = R.id.station_line_name)) != null))
                            {
                                TextView nameView = (TextView) child;
                                // The inflated root is cast to StationRow, so the layout's root
                                // view must be of that type.
                                return new StationViewHolder(new StationRowBinding((StationRow) itemView, countView, countLabelView, detailView, indicatorView, nameView), clickListener);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        ErrorUtils.fail("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder, int i) {
        StationViewHolder viewHolder = (StationViewHolder) genericViewHolder;
        Station station = (Station) differ.currentList.get(i);
        VehicleType displayMode = this.displayMode;
        GeoPoint zoneFilter = this.zoneFilter;
        GeoBounds favorites = this.favorites;
        StationAvailability availability = station.availability;
        // getClass() makes a null displayMode fail here rather than in the switches below.
        displayMode.getClass();
        StationRowBinding binding = viewHolder.binding;
        View root = binding.root;
        TextView detailView = binding.detailView;
        Context context = root.getContext();
        Resources resources1 = context.getResources();
        StationDisplay display = CacheFactory.displayFor(station, displayMode, null);
        // The closed flag of the computed display later selects the out-of-service description.
        boolean unavailable = display.closed;
        AvailabilityIndicatorView indicatorView = binding.indicatorView;
        indicatorView.setDisplay(display);
        TextView nameView = binding.nameView;
        StationDetails details = station.details;
        String name = details.name;
        nameView.setText(name);
        // Detail line: distance to the reference point if there is one, else the postal code.
        String fallbackZone1;
        if (zoneFilter != null) {
            float dist = ValueHelpers.distanceTo(details.position, zoneFilter);
            fallbackZone1 = DigitMappingKt.formatDistance(context, dist);
        } else {
            String zone = details.postalCode;
            if (zone == null) {
                zone = "";
            }
            fallbackZone1 = zone;
            fallbackZone1 = DigitMappingKt.localizeDigits(context, fallbackZone1);
        }
        String zone = fallbackZone1;
        Number capacity = details.capacity;
        if (capacity != null) {
            String pluralString;
            int intCapacity = capacity.intValue();
            // With capacity 12 and zone text present, the zone plural gets both the zone and 12;
            // with a blank zone, only the count is formatted. A null plural result leaves the zone
            // text unchanged.
            if (StringUtils.isBlank(zone)) {
                pluralString = resources1.getQuantityString(R.plurals.capacity, intCapacity, intCapacity);
            } else {
                pluralString = resources1.getQuantityString(R.plurals.station_zone_capacity, intCapacity, zone, intCapacity);
            }
            if (pluralString != null) {
                zone = pluralString;
            }
        }
        String capacityString = context.getString(R.string.station_favourite_marker);
        // For a favourite, the marker replaces a blank detail line or is joined to the existing
        // text with join_dot.
        if (StationUtils.isFavorite(details, favorites)) {
            if (StringUtils.isBlank(zone)) {
                zone = capacityString;
            } else {
                zone = context.getString(R.string.join_dot, zone, capacityString);
            }
        }
        detailView.setText(zone);
        CharSequence text = detailView.getText();
        // The values 0 and 8 are View.VISIBLE and View.GONE, so a null or blank detail line takes
        // the view out of the layout rather than leaving an empty gap.
        int visibility = 0;
        if (text != null) {
            if (StringUtils.isBlank(text)) {
                visibility = 8;
            }
        } else {
            visibility = 8;
        }
        detailView.setVisibility(visibility);
        Integer countBoxed = null;
        if (availability != null) {
            // Ordinal 0 shows availability.bikes and ordinal 1 shows availability.ebikes, while
            // any other ordinal ends binding early through Preconditions.unreachable. Without
            // availability data, the count stays null.
            int displayMode2 = displayMode.ordinal();
            switch (displayMode2) {
                case 0:
                    countBoxed = Integer.valueOf(availability.bikes);
                    break;
                case 1:
                    countBoxed = Integer.valueOf(availability.ebikes);
                    break;
                default:
                    Preconditions.unreachable();
                    return;
            }
        }
        TextView countView = binding.countView;
        CharSequence countText;
        // An unknown count shows the station_count_unknown string instead of a number.
        if (countBoxed != null) {
            countText = DigitMappingKt.localizeDigits(context, String.valueOf(countBoxed.intValue()));
        } else {
            countText = context.getString(R.string.station_count_unknown);
        }
        countView.setText(countText);
        TextView countLabelView = binding.countLabelView;
        int labelRes = displayMode.ordinal();
        int pluralLabelRes;
        // The label plural follows the same ordinals: 0 picks docks and 1 picks bikes.
        switch (labelRes) {
            case 0:
                pluralLabelRes = R.plurals.docks;
                break;
            case 1:
                pluralLabelRes = R.plurals.bikes;
                break;
            default:
                Preconditions.unreachable();
                return;
        }
        // An unknown count selects the plural form for 0, while a count of 1 picks the singular
        // form in languages such as English.
        String pluralLabel = resources1.getQuantityString(pluralLabelRes, countBoxed != null ? countBoxed.intValue() : 0);
        countLabelView.setText(pluralLabel);
        String availabilityText;
        // Out of service takes priority over availability. A station with no availability data is
        // described as in service; otherwise the description names the station with its e-bike and
        // bike counts.
        if (unavailable) {
            availabilityText = context.getString(R.string.status_out_of_service);
        } else if (availability == null) {
            availabilityText = context.getString(R.string.status_in_service);
        } else {
            int bikeCount = availability.bikes;
            String bikeLabel = resources1.getQuantityString(R.plurals.station_bikes_count, bikeCount, bikeCount);
            int bikeCount1 = availability.ebikes;
            String ebikeLabel = resources1.getQuantityString(R.plurals.station_ebikes_count, bikeCount1, bikeCount1);
            availabilityText = context.getString(R.string.station_availability_description, name, ebikeLabel, bikeLabel);
        }
        // The full availability text already contains the station name.
        String finalDesc = availability != null && !unavailable ? availabilityText : name + ", " + availabilityText;
        root.setContentDescription(finalDesc);
        // The listener captures this station, and binding the holder again replaces it with the
        // new station.
        root.setOnClickListener(view -> clickListener.invoke(station));
    }
}
