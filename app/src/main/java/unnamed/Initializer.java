package unnamed;

/**
 * Something that produces a value on demand. Implementations override one of create, call or
 * invoke (whichever their callers use); the others hand on to it. Calling a method that nothing
 * overrides would loop, so every implementation must override at least one.
 */
public interface Initializer {

    default Object create() {
        return call();
    }

    default Object call() {
        return invoke();
    }

    default Object invoke() {
        return create();
    }

    /** Runs create for its effect, dropping the value. */
    default void initialize() {
        create();
    }
}
