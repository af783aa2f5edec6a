package unnamed;

/** What the protobuf runtime knows of one message type: the type and its default instance. */
public final class MessageInfo {
    public final Class<?> type;
    public final Object defaultInstance;
    public final boolean messageSetWireFormat;

    public MessageInfo(Class<?> type, Object defaultInstance, boolean messageSetWireFormat) {
        this.type = type;
        this.defaultInstance = defaultInstance;
        this.messageSetWireFormat = messageSetWireFormat;
    }

    public Object getDefaultInstance() {
        return this.defaultInstance;
    }

    public boolean isMessageSetWireFormat() {
        return this.messageSetWireFormat;
    }
}
