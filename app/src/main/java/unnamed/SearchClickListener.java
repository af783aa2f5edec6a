package unnamed;

/** The action button of the place search: 1 opens the address data screen, 2 retries. */
public class SearchClickListener implements android.view.View.OnClickListener {
    public final AddressSearchFragment fragment;
    public final int kind;

    public SearchClickListener(AddressSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View view) {
        if (kind == 1) {
            fragment.openDatasets();
        } else {
            fragment.retry();
        }
    }
}
