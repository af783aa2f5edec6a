package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function as the JVM sees a Kotlin suspend lambda with a receiver (receiver and
 * continuation), or any plain two-argument callback.
 */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);

    /** The same call under the name some callers use; hands on to invoke. */
    default Object apply(Object first, Object second) {
        return invoke(first, second);
    }

    /** Hands a chosen point and whether it is the origin to the function. */
    default void setPoint(Object point, boolean isOrigin) {
        invoke(point, isOrigin);
    }
}
