package unnamed;

/**
 * Opens database connections by file name (":memory:" for a private in-memory database), and
 * receives results handed back to a waiting caller (resume) or resumes a suspended call (run).
 * Each implementation does the parts its users call.
 */
public abstract class ContinuationRunner {
    /** Opens a connection to the database in fileName. */
    public abstract SupportDatabase open(String fileName);

    public SupportDatabase openDatabase(String fileName) {
        return open(fileName);
    }

    /** Hands value to whoever waits for it. */
    public abstract void resume(Object value);

    /** Runs (or resumes, with continuation) the suspended work. */
    public abstract Object run(Object argument, Object continuation);
}
