package unnamed;

/** The screen shown after onboarding is reset. */
public class NextFragment extends androidx.fragment.app.Fragment {
}
