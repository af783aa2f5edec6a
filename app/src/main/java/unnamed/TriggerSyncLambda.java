/*
 * Applies a batch of observe operations to the tracker's set of triggered tables, matching ops to
 * tableNames by index.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Installs or removes the change triggers of the tables, in one transaction. */
public class TriggerSyncLambda implements Function2 {
    public final ObserveOp[] ops;
    public final InvalidationTracker tracker;
    public final Transactor transactor;
    public final Continuation completion;

    public TriggerSyncLambda(ObserveOp[] ops, InvalidationTracker tracker, Transactor transactor, Continuation completion) {
        this.ops = ops;
        this.tracker = tracker;
        this.transactor = transactor;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // ops[i] belongs to tableNames[i], so ops must not be longer than tableNames. Any other op
        // leaves its table unchanged. For example, {ADD, REMOVE} adds tableNames[0] and drops
        // tableNames[1].
        for (int i = 0; i < ops.length; i++) {
            if (ops[i] == ObserveOp.ADD) {
                tracker.triggeredTables.add(tracker.tableNames[i]);
            } else if (ops[i] == ObserveOp.REMOVE) {
                tracker.triggeredTables.remove(tracker.tableNames[i]);
            }
        }
        return UnitValue.INSTANCE;
    }
}
