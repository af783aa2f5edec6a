package unnamed;

import java.io.Closeable;

/**
 * Base for context values that must also be closed, for example in try-with-resources.
 */
public abstract class AbstractClosableScope extends ContextValue implements Closeable, AutoCloseable {
    static {
        // Touches the base class key so it is initialised with this class.
        ContextValue.KEY.getClass();
    }
}
