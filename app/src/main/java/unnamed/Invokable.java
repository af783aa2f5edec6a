package unnamed;

/** A one-argument callback, as the adapters and launchers hand them around. */
public interface Invokable {
    Object invoke(Object value);

    /** Hands a message to show to the function (for references to a screen's showMessage). */
    default void showMessage(String message) {
        invoke(message);
    }
}
