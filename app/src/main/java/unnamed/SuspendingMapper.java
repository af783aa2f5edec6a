/*
 * Continuation for MapperStep.step. invokeSuspend records the resumed value in input and calls
 * step again with itself so that step can carry on.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SuspendingMapper extends BaseContinuation {

    public final MapperStep owner;

    public Object input;
    public int state;

    public Continuation continuation;
    public LinkedHashMap cache;
    public MapperStep source;
    public int flags;
    public String key;

    public SuspendingMapper(MapperStep owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Sets the sign bit while keeping the lower bits of state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.step(null, this);
    }
}
