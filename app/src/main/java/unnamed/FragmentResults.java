package unnamed;

/** Sends a fragment result to the fragment's parent manager. */
public final class FragmentResults {
    private FragmentResults() {
    }

    public static void send(androidx.fragment.app.Fragment fragment, String requestKey, android.os.Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult(requestKey, result);
    }
}
