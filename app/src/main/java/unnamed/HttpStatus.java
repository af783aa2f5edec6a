package unnamed;

/** A response with an unsuccessful HTTP status. */
public class HttpStatus {
    public final int code;

    public HttpStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "HttpStatus(" + code + ")";
    }
}
