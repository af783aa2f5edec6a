package unnamed;

/** Runs after the station list is shown: scrolls back to the top. */
public class ItemsCallback implements Runnable {
    public final int kind;
    public final Object fragment;

    public ItemsCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.view.View view = fragment instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) fragment).getView() : null;
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }
}
