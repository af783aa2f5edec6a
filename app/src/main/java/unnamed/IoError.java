package unnamed;

/** A dataset file that could not be read or moved, with the reason. */
public final class IoError {
    public final String message;

    public IoError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IoError && message.equals(((IoError) other).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "IoError(" + message + ")";
    }
}
