package unnamed;

/**
 * The schema of a database built without one (version -1, empty hashes): any attempt to create,
 * drop, migrate or open through it fails, since there is nothing it could do.
 */
public final class DefaultResult extends SqlDatabase {

    public DefaultResult(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    private static IllegalStateException noSchema(String step) {
        return new IllegalStateException("No schema to " + step + ": the database was built without an open helper");
    }

    @Override
    public void onCreate(SupportDatabase db) {
        throw noSchema("create");
    }

    @Override
    public void dropTables(SupportDatabase db) {
        throw noSchema("drop");
    }

    @Override
    public void onPreMigrate(SupportDatabase db) {
        throw noSchema("migrate");
    }

    @Override
    public void onOpen(SupportDatabase db) {
        throw noSchema("open");
    }

    @Override
    public void onPostMigrate(SupportDatabase db) {
        throw noSchema("migrate");
    }

    @Override
    public SchemaValidation validateSchema(SupportDatabase db) {
        throw noSchema("validate");
    }
}
