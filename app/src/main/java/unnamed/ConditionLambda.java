package unnamed;

import kotlin.jvm.functions.Function2;

/** A flow condition, by kind: 3 accepts cache states that hold a value, 4 map states that are ready. */
public class ConditionLambda implements Function2 {
    public final int arity;
    public final Continuation completion;
    public final int kind;

    public ConditionLambda(int arity, Continuation completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        if (kind == 4) {
            return value instanceof MapState && ((MapState) value).ready;
        }
        return value instanceof DataState;
    }
}
