/*
 * Wraps one non-null CacheKey as a StateChange; a null key throws NullPointerException at
 * construction.
 */
package unnamed;

/** State for an installed [kind]. */
public final class Installed implements StateChange {
    public final CacheKey kind;

    public Installed(CacheKey cacheKey) {
        cacheKey.getClass();
        this.kind = cacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Installed)) {
            return false;
        }
        // Keys are compared by identity, which stays consistent with hashCode because one object
        // has one hash.
        return this.kind == ((Installed) obj).kind;
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Installed(kind=" + this.kind + ")";
    }
}
