package unnamed;

/** A screen shown over the main one; its close button pops it. */
public class OverlayFragment extends androidx.fragment.app.Fragment {
}
