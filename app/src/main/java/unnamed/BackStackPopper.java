/*
 * Pops the top fragment back stack entry and records it in the caller's two parallel lists,
 * records and isPop. The records list receives the entry and isPop a matching TRUE, so both lists
 * grow together. After popBackStackImmediate runs, listeners from BackStackListeners.of are
 * checked. Once something is recorded, the first non-null listener gets onBackStackChanged and the
 * method returns false. Otherwise the pop result is returned.
 */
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
    public final boolean a(ArrayList records, ArrayList isPop) {
        FragmentManager fragmentManager = this.manager;
        ArrayList listeners = BackStackListeners.of(fragmentManager);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + fragmentManager);
        }
        boolean z = false;
        // On an empty back stack nothing is recorded or popped, so z stays false.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
        } else {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            Iterator it = fragmentManager.getFragments().iterator();
            while (it.hasNext()) {
                Fragment baseFragment = (Fragment) it.next();
                if (baseFragment != null) {
                    // The contains check adds the top entry at most once, however many non-null
                    // fragments exist. If every fragment is null, nothing is recorded.
                    if (!records.contains(entry)) { records.add(entry); isPop.add(Boolean.TRUE); }
                }
            }
            z = fragmentManager.popBackStackImmediate();
        }
        if (!listeners.isEmpty() && records.size() > 0) {
            ((Boolean)isPop.get(records.size() - 1)).getClass();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            Iterator recordIterator = records.iterator();
            while (recordIterator.hasNext()) {
                linkedHashSet.add(recordIterator.next());
            }
            // Only the first non-null listener is notified. Returning right after it skips the
            // rest and replaces the pop result with false.
            for (Object listener : listeners) {
                if (listener == null) {
                    Iterator collectedIterator = linkedHashSet.iterator();
                    if (collectedIterator.hasNext()) {
                        Object collected = collectedIterator.next();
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
