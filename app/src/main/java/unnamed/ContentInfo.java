package unnamed;

/** Content received by a view, as passed to ContentReceiver.onReceive. */
public final class ContentInfo {
    public final ContentPayload a;

    public ContentInfo(ContentPayload payload) {
        this.a = payload;
    }

    @Override
    public String toString() {
        return "ContentInfo{clip=" + a.getClip().getDescription() + ", source=" + a.getSource() + ", flags=" + a.getFlags() + "}";
    }
}
