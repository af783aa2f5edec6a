/*
 * Counts additions, keeps the largest count in maxCount, and stores each key/value pair in one of
 * two btools.util.i instances, head or tail, which are threaded into the chain reached from
 * buckets. reset must run before add, because add dereferences head and tail. parseConstraintSet
 * instead needs buckets to hold a SparseArray from id to ConstraintSet.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.SparseArray;
import androidx.constraintlayout.widget.ConstraintSet;

public final class BucketQueue {
    public int maxCount;
    public int count;
    public Object buckets;
    public Object head;
    public Object tail;

    public void add(int key, Object value) {
        int newCount = count + 1;
        count = newCount;
        // The rebuild runs only when head and tail both have h of zero, and only this path updates
        // maxCount.
        if (((btools.util.i) head).h == 0) {
            btools.util.i e = (btools.util.i) tail;
            if (e.h == 0) {
                if (newCount > maxCount) maxCount = newCount;

                // start new buckets
                int minNewBuckets = 8;
                btools.util.i tailMin = e;
                int[] tailKeys;
                int capacity;
                // Follows b links from tail and creates a missing next instance from e.d << 1 and
                // e.a, for example 8 when d is 4. Each positive d minus h adds to minNewBuckets,
                // and the walk stops at the first instance whose d reaches that sum.
                do {
                    btools.util.i nextBucket = e.b;
                    if (nextBucket == null) {
                        nextBucket = new btools.util.i(e.d << 1, e.a);
                        e.b = nextBucket;
                    }
                    e = nextBucket;
                    tailKeys = e.e;
                    capacity = e.d;
                    int free = capacity - e.h;
                    if (free > 0) {
                        minNewBuckets += free;
                        tailMin = e;
                    }
                } while (minNewBuckets > capacity);
                Object[] tailValues = e.f;

                // Pairs taken from the buckets chain fill e's arrays from index start upward; e's
                // h, g and c are then set and e becomes buckets.
                int start = capacity - minNewBuckets;
                btools.util.i nextAfterTailMin = tailMin.c;
                tailMin.c = null;
                int iTailBucket = start;
                while (buckets != null) {
                    btools.util.i currentBucket = ((btools.util.i) buckets).c();
                    tailKeys[iTailBucket] = currentBucket.g;
                    tailValues[iTailBucket] = currentBucket.b();
                    iTailBucket++;
                }

                e.h = start;
                e.g = tailKeys[start];
                e.c = nextAfterTailMin;
                buckets = e;
            }
        }

        // A head with positive h takes the pair and moves to the front of buckets; otherwise tail
        // takes it and is spliced in right after head.
        if (((btools.util.i) head).h > 0) {
            ((btools.util.i) head).a(key, value);
            if (buckets != head) {
                ((btools.util.i) head).c = (btools.util.i) buckets;
                buckets = head;
            }
        } else {
            ((btools.util.i) tail).a(key, value);
            btools.util.i h = ((btools.util.i) head).c;
            if (h != tail) {
                ((btools.util.i) tail).c = h;
                ((btools.util.i) head).c = (btools.util.i) tail;
            }
        }
    }

    public void reset() {
        count = 0;
        head = new btools.util.i(4, this);
        tail = new btools.util.i(4, this);
        buckets = null;
    }

    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSet constraintSet = new ConstraintSet();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            int id = -1;
            String attribute = parser.getAttributeName(i);
            String val = parser.getAttributeValue(i);
            if (attribute == null || val == null)
                continue; // some attributes can have null attribute name
            // Only the first attribute named id counts; the method returns after it, and nothing
            // is stored when there is no id attribute.
            if ("id".equals(attribute)) {
                if (val.contains("/")) {
                    String name = val.substring(val.indexOf('/') + 1);
                    id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                }
                // getIdentifier returns 0 for an unknown name, so this fallback runs only for
                // values without a slash: "x12" gives 12, while a one-character value logs an
                // error and keeps -1.
                if (id == -1) {
                    if (val.length() > 1) {
                        id = Integer.parseInt(val.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                constraintSet.load(context, parser);
                ((SparseArray) buckets).put(id, constraintSet);
                return;
            }
        }
    }
}
