package unnamed;

/** Dataset installation problems that need no further detail. */
public final class ErrorCodes {
    /** Nothing was staged, so there is nothing to install. */
    public static final ErrorCodes INSTANCE = new ErrorCodes("no file to install");
    /** The imported file is empty. */
    public static final ErrorCodes EMPTY_FILE = new ErrorCodes("empty file");

    public final String message;

    private ErrorCodes(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
