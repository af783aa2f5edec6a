package unnamed;

/** A cache state that tells only the version, never the value. */
public class VersionOnlyState extends State {
    public final int version;

    public VersionOnlyState(int version) {
        this.version = version;
    }
}
