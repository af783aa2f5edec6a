package unnamed;

/** Gives the MessageInfo of the message types it supports. */
public interface MessageFactory {
    boolean isSupported(Class cls);

    MessageInfo create(Class cls);
}
