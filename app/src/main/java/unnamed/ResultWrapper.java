package unnamed;

/**
 * Holds a database that could not be set up normally, with the reason once known, so that the
 * failure can be reported against the database it belongs to.
 */
public final class ResultWrapper {
    public final BaseDatabase database;
    public Throwable failure;

    public ResultWrapper(BaseDatabase database) {
        this.database = database;
    }

    public IllegalStateException toException() {
        String message = "Database " + this.database.getClass().getName() + " could not be set up";
        return this.failure != null ? new IllegalStateException(message, this.failure) : new IllegalStateException(message);
    }
}
