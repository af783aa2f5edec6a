package unnamed;

import android.content.Context;

/** Texts and checks of the station sheet. */
public final class StationTexts {
    private StationTexts() {
    }

    /** The stored item of the sheet (the station's address entry) shown as its value then its reference. */
    public static String describe(StoredItem item, Context context) {
        return context.getString(io.github.dorlaria.rouelibre.R.string.stored_item_reference, String.valueOf(item.value),
                String.valueOf(item.reference));
    }

    /** Whether the user, whose position is known within area, stands at the station. */
    public static boolean isAt(StationDetails station, GeoBounds area) {
        return area != null && area.contains(station.position);
    }
}
