package unnamed;

/** The hourly forecast screen. */
public class HourlyForecastFragment extends androidx.fragment.app.Fragment {
}
