package unnamed;

/** The station picker: whether the source is picked changes the title and relaunches the load. */
public class PickerFragment extends androidx.fragment.app.Fragment {
    public boolean pickedSource;
    public PickerBinding binding;

    public void updateSubtitle() {
        // The menu shows which source is picked, so it is rebuilt.
        requireActivity().invalidateOptionsMenu();
    }

    public Object getAppComponent() {
        return requireActivity().getApplication();
    }

    public androidx.lifecycle.LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }
}
