package unnamed;

import android.content.Context;

/**
 * Kind 27 is the factory of Android open helpers a database is configured with: create makes the
 * helper for one database file. No kind has a suspending body, so run, the entry a resumed
 * continuation comes back through, fails.
 */
public final class HashSeed {
    public final int kind;

    public HashSeed(int kind) {
        this.kind = kind;
    }

    /** The open helper for the named file (null name: in memory), reporting to callback. */
    public OpenHelper create(Context context, String name, HelperCallback callback) {
        return new FrameworkOpenHelper(context, name, callback);
    }

    public Object run(Object first, Object second, Object continuation) {
        throw new IllegalStateException("Kind " + this.kind + " has no suspending body to resume");
    }
}
