package unnamed;

/** A screen whose bottom margin and padding follow the bottom inset. */
public class InsetsFragment extends androidx.fragment.app.Fragment {
    public Binding binding;

    /** The two views that follow the inset. */
    public static final class Binding {
        public final android.view.View marginView;
        public final android.view.View paddedView;

        public Binding(android.view.View marginView, android.view.View paddedView) {
            this.marginView = marginView;
            this.paddedView = paddedView;
        }
    }
}
