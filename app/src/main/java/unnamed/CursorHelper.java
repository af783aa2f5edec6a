package unnamed;

/** Closes query statements, keeping a pending failure as the one thrown. */
public final class CursorHelper {
    private CursorHelper() {
    }

    public static void closeCursor(QueryStatement statement, Throwable cause) {
        if (statement == null) {
            return;
        }
        if (cause == null) {
            statement.close();
            return;
        }
        try {
            statement.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
