package unnamed;

/** Whether a database file has the expected schema; when not, what was expected and found. */
public final class SchemaValidation {
    public final String expectedFoundMsg;
    public final boolean isValid;

    public SchemaValidation(String expectedFoundMsg, boolean isValid) {
        this.expectedFoundMsg = expectedFoundMsg;
        this.isValid = isValid;
    }

    @Override
    public String toString() {
        return isValid ? "SchemaValidation(valid)" : "SchemaValidation(" + expectedFoundMsg + ")";
    }
}
