package unnamed;

/** What a closed channel hands out in place of an element; cause is null for a normal close. */
public final class ClosedToken {
    public final Throwable cause;

    public ClosedToken(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed[" + cause + "]";
    }
}
