package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackPopper {
    public final FragmentManager manager;

    public BackStackPopper(FragmentManager fragmentManager) {
        this.manager = fragmentManager;
    }

    // Pops the last back stack entry; the lists receive the records and their pop flags.
    public final boolean a(ArrayList arrayList, ArrayList arrayList2) {
        FragmentManager fragmentManager = this.manager;
        ArrayList arrayList3 = BackStackListeners.of(fragmentManager);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + fragmentManager);
        }
        boolean z = false;
        // An empty back stack only logs; no entry is recorded in h.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
        } else {
            // The last back stack entry is stored in h, and o is set on its fragments before U
            // runs.
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            Iterator it = fragmentManager.getFragments().iterator();
            while (it.hasNext()) {
                Fragment baseFragment = (Fragment) it.next();
                if (baseFragment != null) {
                    if (!arrayList.contains(entry)) { arrayList.add(entry); arrayList2.add(Boolean.TRUE); }
                }
            }
            z = fragmentManager.popBackStackImmediate();
        }
        if (!arrayList3.isEmpty() && arrayList.size() > 0) {
            ((Boolean)arrayList2.get(arrayList.size() - 1)).getClass();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                linkedHashSet.add(it3.next());
            }
            for (Object listener : arrayList3) {
                // A null listener throws NullPointerException as soon as one fragment has been
                // collected.
                if (listener == null) {
                    Iterator it2 = linkedHashSet.iterator();
                    if (it2.hasNext()) {
                        Object baseFragment2 = it2.next();
                        throw null;
                    }
                    continue;
                }
                ((FragmentManager.OnBackStackChangedListener) listener).onBackStackChanged();
                return false;
            }
        }
        return z;
    }
}
