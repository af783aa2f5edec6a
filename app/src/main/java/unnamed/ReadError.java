package unnamed;

/** A dataset file whose content could not be read, with the reason. */
public final class ReadError {
    public final String message;

    public ReadError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadError && message.equals(((ReadError) other).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "ReadError(" + message + ")";
    }
}
