package unnamed;

/** The settings host: resetting the preferences returns to the first screen. */
public class HostFragment extends BaseFragment {
    /** The screens the host can show, in order. */
    public static final java.util.List<String> ENTRIES = java.util.Collections.unmodifiableList(
            java.util.Arrays.asList("settings", "language", "licences"));

    public androidx.fragment.app.FragmentManager parentFragmentManager() {
        return getParentFragmentManager();
    }
}
