package unnamed;

/** Names one preferences store: its file is files/datastore/<name>.preferences_pb. */
public final class StoreSpec {
    public final String name;

    public StoreSpec(String name) {
        this.name = name;
    }

    public String fileName() {
        return this.name + ".preferences_pb";
    }
}
