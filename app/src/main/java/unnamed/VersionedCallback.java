package unnamed;

/**
 * The schema of a database that also keeps change-tracking triggers: besides the schema steps it
 * removes the content-sync triggers left by an older schema before a migration.
 */
public abstract class VersionedCallback extends SqlDatabase {
    public VersionedCallback(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    /** Drops the sync triggers of full-text tables, which migrations recreate. */
    public abstract void removeTriggers(SupportDatabase db);

    @Override
    public void onPreMigrate(SupportDatabase db) {
        removeTriggers(db);
    }
}
