package unnamed;

/** One schema step of a database, from startVersion to endVersion. */
public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Changes the schema in place; runs inside the upgrade transaction. */
    public abstract void migrate(SupportDatabase db);
}
