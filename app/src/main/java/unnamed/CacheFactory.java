package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Base of the list diff callbacks, with the small numeric and display helpers the screens share.
 * By default two items are the same, and have the same contents, when they are equal.
 */
public class CacheFactory extends DiffUtil.ItemCallback<Object> {
    /** The address dataset kind, as the address index looks it up. */
    public static final CacheKey Addresses = CacheKey.Addresses;

    /** Which variant a subclass is; subclasses give it their own meaning. */
    public final int variant;

    public CacheFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    /** A cell holding a fresh value made by factory (called with null). */
    public static StateCell create(Invokable factory) {
        return new StateCell(factory.invoke(null));
    }

    /**
     * What a station's indicator shows for one vehicle type: the count of bikes (e-bikes included)
     * or of free docks, the share of the capacity it fills, whether the station is out of service,
     * and the availability level. Count, share and level are unknown (null) without live data.
     * filter, when it is a VehicleType, counts that type instead.
     */
    public static StationDisplay displayFor(Station station, VehicleType type, Object filter) {
        VehicleType counted = filter instanceof VehicleType ? (VehicleType) filter : type;
        boolean closed = station.status() == ServiceStatus.OutOfService;
        StationAvailability availability = station.availability;
        if (availability == null) {
            return new StationDisplay(null, null, closed, null);
        }
        int count = counted == VehicleType.Docks ? availability.docks : availability.bikes + availability.ebikes;
        Integer capacity = station.details.capacity;
        int total = capacity != null && capacity > 0 ? capacity : availability.bikes + availability.ebikes + availability.docks;
        Float progress = total > 0 ? Math.min(1f, count / (float) total) : null;
        AvailabilityLevel level;
        if (count == 0) {
            level = AvailabilityLevel.None;
        } else if (count <= 2) {
            level = AvailabilityLevel.Low;
        } else if (total > 0 && count * 3 < total) {
            level = AvailabilityLevel.Medium;
        } else {
            level = AvailabilityLevel.Good;
        }
        return new StationDisplay(count, progress, closed, level);
    }

    /** The integers from first to last, both included; empty when last is below first. */
    public static int[] range(int first, int last) {
        if (last < first) {
            return new int[0];
        }
        int[] values = new int[last - first + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i;
        }
        return values;
    }

    /** A city's name for messages: "name, region", or the name alone without a distinct region. */
    public static String displayName(Context context, String name, String region) {
        if (region == null || region.trim().isEmpty() || region.equalsIgnoreCase(name)) {
            return name;
        }
        return context.getString(io.github.dorlaria.rouelibre.R.string.extra_option_descri, name, region);
    }

    public static Drawable getIcon(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Distance from (x, y) to the furthest corner of a width by height box at the origin. */
    public static float distanceToFurthestCorner(float x, float y, int width, int height) {
        double topLeft = Math.hypot(x, y);
        double topRight = Math.hypot(width - x, y);
        double bottomRight = Math.hypot(width - x, height - y);
        double bottomLeft = Math.hypot(x, height - y);
        return (float) Math.max(Math.max(topLeft, topRight), Math.max(bottomRight, bottomLeft));
    }
}
