package unnamed;

public final class DatabaseQueryCallable implements Initializer {

    public final int kind;
    public final ContinuationRunner database;
    public final String query;

    @Override
    public Object create() {
        ContinuationRunner provider = this.database;
        String key = this.query;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Read-only connection.
                SupportDatabase db = provider.open(key);
                // With query_only on, SQLite rejects any statement that would write to the
                // database.
                CoroutineScopes.executeStatement(db, "PRAGMA query_only = 1");
                return db;
            default:
                return provider.open(key);
        }
    }

    public DatabaseQueryCallable(ContinuationRunner database, String query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }
}
