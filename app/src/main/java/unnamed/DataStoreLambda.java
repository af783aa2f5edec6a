/*
 * A two-argument function that returns the store cache's current state, whatever its arguments
 * are.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Reads the current cache state of a store (kinds 0 and 2). */
public class DataStoreLambda implements Function2 {
    public final DataStoreImpl store;
    public final Continuation completion;
    public final int kind;

    public DataStoreLambda(DataStoreImpl store, Continuation completion, int kind) {
        this.store = store;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // Before any publish this is the uninitialized marker; afterwards it is a DataState
        // holding the value and its version.
        return store.cache.currentState();
    }
}
