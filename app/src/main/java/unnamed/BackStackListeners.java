package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back stack listeners added to each fragment manager through add(), which the manager offers
 * no getter for.
 */
public final class BackStackListeners {
    private static final Map<FragmentManager, ArrayList> LISTENERS = new WeakHashMap<>();

    private BackStackListeners() {
    }

    public static void add(FragmentManager manager, FragmentManager.OnBackStackChangedListener listener) {
        of(manager).add(listener);
        manager.addOnBackStackChangedListener(listener);
    }

    /** The listeners added to manager; empty when none. */
    public static ArrayList of(FragmentManager manager) {
        ArrayList list = LISTENERS.get(manager);
        if (list == null) {
            list = new ArrayList();
            LISTENERS.put(manager, list);
        }
        return list;
    }
}
