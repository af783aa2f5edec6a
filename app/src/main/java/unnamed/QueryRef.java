package unnamed;

/** The query a cursor is opened for (a BoundQuery holding its SQL and arguments). */
public final class QueryRef {
    public final Object query;

    public QueryRef(Object query) {
        this.query = query;
    }
}
