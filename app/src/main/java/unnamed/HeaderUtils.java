package unnamed;

/** Turns a headers builder into an immutable list and back. */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    public static HeaderList build(HeadersBuilder builder) {
        return new HeaderList(builder.namesAndValues.toArray(new String[0]));
    }

    public static HeadersBuilder toBuilder(HeaderList headers) {
        HeadersBuilder builder = new HeadersBuilder();
        java.util.Collections.addAll(builder.namesAndValues, headers.namesAndValues);
        return builder;
    }
}
