package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BackStackPopper implements ra0 {
    public final ua0 manager;

    public BackStackPopper(ua0 fragmentManager) {
        this.manager = fragmentManager;
    }

    @Override
    public final boolean a(ArrayList arrayList, ArrayList arrayList2) {
        ua0 fragmentManager = this.manager;
        ArrayList arrayList3 = fragmentManager.o;
        if (ua0.J(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + fragmentManager.a);
        }
        boolean z = false;
        // An empty back stack only logs; no entry is recorded in h.
        if (fragmentManager.d.isEmpty()) {
            Log.i("FragmentManager", "Ignoring call to start back stack pop because the back stack is empty.");
        } else {
            // The last back stack entry is stored in h, and o is set on its fragments before U
            // runs.
            fragmentManager.h = (jc) HashUtils.last(1, fragmentManager.d);
            Iterator it = fragmentManager.h.a.iterator();
            while (it.hasNext()) {
                y90 baseFragment = ((ib0) it.next()).b;
                if (baseFragment != null) {
                    baseFragment.o = true;
                }
            }
            z = fragmentManager.U(arrayList, arrayList2, null, -1, 0);
        }
        if (!arrayList3.isEmpty() && arrayList.size() > 0) {
            ((Boolean)arrayList2.get(arrayList.size() - 1)).getClass();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                linkedHashSet.addAll(ua0.E((jc) it3.next()));
            }
            for (Object listener : arrayList3) {
                // A null listener throws NullPointerException as soon as one fragment has been
                // collected.
                if (listener == null) {
                    Iterator it2 = linkedHashSet.iterator();
                    if (it2.hasNext()) {
                        y90 baseFragment2 = (y90) it2.next();
                        throw null;
                    }
                    continue;
                }
                uf.c();
                return false;
            }
        }
        return z;
    }
}
