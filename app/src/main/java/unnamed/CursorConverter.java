package unnamed;

/** What RowCursorFactory needs to bind a query: the query it opens cursors for. */
public final class CursorConverter {
    public final QueryRef queryRef;

    public CursorConverter(QueryRef queryRef) {
        this.queryRef = queryRef;
    }
}
