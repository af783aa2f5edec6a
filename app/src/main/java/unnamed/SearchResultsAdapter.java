/*
 * Shows a list of arbitrary objects in single-line platform rows and passes the clicked object
 * back through the consumer given at construction. submitList copies the list and redraws every
 * row. Each bind builds the row's text from the item: title and detail for a StoredItem,
 * String.valueOf for anything else.
 */
package unnamed;

/** Shows the found places as text rows; a click hands the place to the listener. */
public final class SearchResultsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<SearchResultsAdapter.Row> {
    private java.util.List<Object> items = java.util.Collections.emptyList();
    private final java.util.function.Consumer<Object> onClick;

    public SearchResultsAdapter(java.util.function.Consumer<Object> onClick) {
        this.onClick = onClick;
    }

    public void submitList(java.util.List list) {
        // Because the list is copied, later changes to the caller's list do not show until the
        // next submit; null gives an empty list. notifyDataSetChanged redraws all rows, since no
        // diff is computed.
        items = list == null ? java.util.Collections.emptyList() : new java.util.ArrayList<Object>(list);
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        android.view.View view = android.view.LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Object item = items.get(position);
        // A found place reads as its name and locality.
        String text = item instanceof StoredItem ? ((StoredItem<?>) item).title : String.valueOf(item);
        // Example: title "Gare" and detail "Lyon" give "Gare, Lyon"; a null or empty detail leaves
        // the title alone.
        if (item instanceof StoredItem && ((StoredItem<?>) item).detail != null && !((StoredItem<?>) item).detail.isEmpty()) {
            text = text + ", " + ((StoredItem<?>) item).detail;
        }
        ((android.widget.TextView) row.itemView).setText(text);
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        row.itemView.setOnClickListener(view -> onClick.accept(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One result row. */
    public static final class Row extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public Row(android.view.View view) {
            super(view);
        }
    }
}
