package unnamed;

/** A settings subpage; its toolbar navigation closes it. */
public class SubpageFragment extends androidx.fragment.app.Fragment {
}
