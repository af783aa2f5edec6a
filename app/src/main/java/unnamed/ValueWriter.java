package unnamed;

/**
 * A small holder of writing state picked by kind: the group a checkable chip reports to, the
 * stream a protobuf message is written to (output), or a per-format cache (cache).
 */
public class ValueWriter {
    public final int kind;
    public Object group;
    public androidx.datastore.preferences.protobuf.CodedOutputStream output;
    public final java.util.Map<Object, Object> cache = new java.util.concurrent.ConcurrentHashMap<>();

    public ValueWriter(int kind) {
        this.kind = kind;
    }

    public ValueWriter(int kind, Object group) {
        this.kind = kind;
        this.group = group;
    }

    /** A writer of protobuf messages to output. */
    public ValueWriter(androidx.datastore.preferences.protobuf.CodedOutputStream output) {
        this.kind = 0;
        this.output = output;
    }
}
