/*
 * Adds nothing to ListenerAdapter, and both constructors pass straight through, one of them with a
 * WindowInsetsBuilder.
 */
package unnamed;

public final class DefaultRequest extends ListenerAdapter {
    public DefaultRequest(WindowInsetsBuilder windowInsetsBuilder) {
        super(windowInsetsBuilder);
    }

    public DefaultRequest() {
    }
}
