package unnamed;

/** A search bar: the text input the user types the query in. */
public class SearchBarView {
    public final android.widget.EditText searchInput;

    public SearchBarView(android.widget.EditText searchInput) {
        this.searchInput = searchInput;
    }
}
