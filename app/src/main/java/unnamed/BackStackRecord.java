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

    public BackStackRecord show(androidx.fragment.app.Fragment fragment) {
        transaction.show(fragment);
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
