/*
 * Delegates message-type support and creation to the factories array. The factories are tried in
 * order, so the first one that supports a class wins.
 */
package unnamed;

public final class CompositeFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final MessageInfo create(Class cls) {
        MessageFactory[] messageFactoryArr = this.factories;
        int i = 0;
        int length = messageFactoryArr.length;
        while (i < length) {
            MessageFactory messageFactory = messageFactoryArr[i];
            if (messageFactory.isSupported(cls)) {
                return messageFactory.create(cls);
            }
            i++;
        }
        // Reached when no factory matches, including with an empty array; if Preconditions.error
        // returns, create returns null.
        Preconditions.error("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean isSupported(Class cls) {
        MessageFactory[] messageFactoryArr = this.factories;
        int length = messageFactoryArr.length;
        // True as soon as any factory accepts the class, and false for an empty array.
        for (int i = 0; i < length; i++) {
            if (messageFactoryArr[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
