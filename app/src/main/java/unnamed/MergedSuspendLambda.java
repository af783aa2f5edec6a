package unnamed;

import kotlin.jvm.functions.Function2;

/** A small suspend block, by kind: 10 maps a cache state to its value, 13 removes a city data. */
public class MergedSuspendLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Continuation completion;
    public final int kind;

    public MergedSuspendLambda(Object first, Object second, Continuation completion, int kind) {
        this.first = first;
        this.second = second;
        this.completion = completion;
        this.kind = kind;
    }

    /** A block with one captured value. */
    public MergedSuspendLambda(Object first, Continuation completion, int kind) {
        this(first, null, completion, kind);
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        if (kind == 13) {
            LocalCities cities = (LocalCities) first;
            return new MultiStepContinuation(cities.locator, second, null, 13).invokeSuspend(UnitValue.INSTANCE);
        }
        if (value instanceof DataState) {
            return ((DataState) value).value;
        }
        throw new IllegalStateException("No value in " + value);
    }
}
