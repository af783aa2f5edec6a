/*
 * A two-argument function that, when invoked, tells its store that one collector stopped, ignoring
 * both arguments and returning Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Tells the store that a collector of its data stopped. */
public class DataStoreCompletionLambda implements Function2 {
    public final DataStoreImpl store;
    public final Continuation completion;

    public DataStoreCompletionLambda(DataStoreImpl store, Continuation completion) {
        this.store = store;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object cause, Object continuation) {
        // The store's collector count stays at zero on extra calls, never going negative.
        store.collectorStopped();
        return UnitValue.INSTANCE;
    }
}
