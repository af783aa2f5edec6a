package unnamed;

/** A cache state holding a value read at a version. */
public class DataState extends State {
    public final Object value;
    public final int version;

    public DataState(Object value, int version) {
        this.value = value;
        this.version = version;
    }
}
