package unnamed;

/** A logged task; payload is what the log line shows of it. */
public final class FrameBody {
    public final String payload;

    public FrameBody(String payload) {
        this.payload = payload;
    }
}
