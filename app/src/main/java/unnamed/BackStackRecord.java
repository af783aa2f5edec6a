package unnamed;

/** A fragment transaction of one manager, under the name the suspend bodies use. */
public final class BackStackRecord {
    public final androidx.fragment.app.FragmentManager manager;
    public boolean reorderingAllowed;
    private final androidx.fragment.app.FragmentTransaction transaction;

    public BackStackRecord(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.beginTransaction();
    }

    /** Shows the fragment: one the manager holds is unhidden, a new one takes the main container. */
    public BackStackRecord show(androidx.fragment.app.Fragment fragment) {
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.replace(FragmentTransaction.CONTAINER_ID, fragment);
        }
        return this;
    }

    public BackStackRecord addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        transaction.setReorderingAllowed(reorderingAllowed);
        return transaction.commit();
    }
}
