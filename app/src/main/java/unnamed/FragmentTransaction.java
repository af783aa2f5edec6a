package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import io.github.dorlaria.rouelibre.R;

/**
 * A fragment transaction on the activity's main container (R.id R.id.main_container): replace or add a
 * screen, optionally on the back stack, then commit.
 */
public final class FragmentTransaction {
    /** The activity's fragment container. */
    public static final int CONTAINER_ID = R.id.main_container;

    public final FragmentManager manager;
    public final androidx.fragment.app.FragmentTransaction transaction;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.beginTransaction();
        this.transaction.setReorderingAllowed(true);
    }

    /** Shows fragment in place of the current screen. */
    public FragmentTransaction replace(Fragment fragment) {
        transaction.replace(CONTAINER_ID, fragment);
        return this;
    }

    public FragmentTransaction replaceWith(Fragment fragment) {
        return replace(fragment);
    }

    public FragmentTransaction showFragment(Fragment fragment) {
        return replace(fragment);
    }

    /** Adds fragment on top of the current screen, which stays underneath. */
    public FragmentTransaction add(Fragment fragment) {
        transaction.add(CONTAINER_ID, fragment);
        return this;
    }

    public FragmentTransaction addFragment(Fragment fragment) {
        return add(fragment);
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
