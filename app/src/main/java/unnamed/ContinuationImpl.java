/*
 * Holds the resumable state for HashSeed.run and re-enters run when resumed.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/** Continuation state for {@link HashSeed#run}. */
public final class ContinuationImpl extends BaseContinuation {
    public int state;
    public final HashSeed owner;
    public Iterator iterator;
    public Object result;
    public Serializable value;

    public ContinuationImpl(HashSeed hashSeed, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = hashSeed;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the sign bit of state while keeping its lower bits, then calls run with nulls and
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
