package unnamed;

/** Keeps a fragment and brings it to the state its manager expects. */
public final class FragmentHolder {
    public final BaseFragment fragment;

    public FragmentHolder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** Runs the manager's pending transactions, which moves the fragment to its expected state. */
    public void update() {
        fragment.getParentFragmentManager().executePendingTransactions();
    }
}
