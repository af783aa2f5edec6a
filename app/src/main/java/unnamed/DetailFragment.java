package unnamed;

/** A detail screen; its back button pops it. */
public class DetailFragment extends androidx.fragment.app.Fragment {
}
