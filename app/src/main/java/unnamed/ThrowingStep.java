/*
 * Collector whose emit always throws the exception it was built with, so it never accepts a value.
 */
package unnamed;

public final class ThrowingStep implements ValueCollector {
    public final Throwable exception;

    public ThrowingStep(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final Object emit(Object value, Completion completion) {
        // The erased cast never fails, and the RuntimeException return type lets this line be
        // written as a throw statement.
        throw ThrowingStep.<RuntimeException>sneakyThrow(this.exception);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
