package unnamed;

/**
 * The address picker: a chosen place or shortcut is sent back as a fragment result, then the
 * keyboard is hidden and the picker closes (ChoiceActionHandler cases 0 and 1). Its screen is
 * {@link PlaceSearchFragment}.
 */
public class AddressFragment extends BaseFragment {
    public FormBinding binding;

    /** The context (the library's short name for requireContext). */
    public final android.content.Context N() {
        return requireContext();
    }

    /** The activity (the library's short name for requireActivity). */
    public final androidx.fragment.app.FragmentActivity L() {
        return requireActivity();
    }

    /** The navigation of the parent manager (the library's short name for it). */
    public final Navigation k() {
        return new Navigation(getParentFragmentManager());
    }

    /** Pops the parent manager's back stack. */
    public static final class Navigation {
        public final androidx.fragment.app.FragmentManager manager;

        public Navigation(androidx.fragment.app.FragmentManager manager) {
            this.manager = manager;
        }

        public void Q() {
            manager.popBackStack();
        }
    }
}
