package unnamed;

/**
 * A database's schema at one version, as the open helper drives it: it creates the tables of a new
 * file, drops them for a destructive reset, checks the schema after a migration and prepares each
 * opened connection. identityHash is the schema's fingerprint stored in room_master_table.
 */
public abstract class SqlDatabase {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public SqlDatabase(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /** Creates every table of a new database file. */
    public abstract void onCreate(SupportDatabase db);

    /** Drops every table, for a destructive reset. */
    public abstract void dropTables(SupportDatabase db);

    public abstract void onPreMigrate(SupportDatabase db);

    /** Prepares a freshly opened connection. */
    public abstract void onOpen(SupportDatabase db);

    public abstract void onPostMigrate(SupportDatabase db);

    /** Compares the file's schema with the expected one after a migration. */
    public abstract SchemaValidation validateSchema(SupportDatabase db);
}
