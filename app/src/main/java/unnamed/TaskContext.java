package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** The coroutine context of a scope, under the name the database code uses for it. */
public final class TaskContext implements CoroutineContext {
    public final CoroutineContext context;

    public TaskContext(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return this.context.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return this.context.plus(other);
    }

    /** Adds one of the app's dispatchers, as a kotlinx dispatcher. */
    public CoroutineContext plus(ContextValue dispatcher) {
        return this.context.plus(ContextElementHelper.toKotlin(dispatcher));
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return this.context.minusKey(key);
    }

    @Override
    public String toString() {
        return this.context.toString();
    }
}
