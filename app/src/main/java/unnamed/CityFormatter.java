package unnamed;

/** Formats a city for display: "name, region", or the name alone. */
public final class CityFormatter {
    private CityFormatter() {
    }

    public static String format(android.content.Context context, String name, String region) {
        return region == null || region.isEmpty() ? name : context.getString(io.github.dorlaria.rouelibre.R.string.city_with_region, name, region);
    }
}
