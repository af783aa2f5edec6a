package unnamed;

/** The map screen: shows two places over the map once its state is ready. */
public class MapFragment extends androidx.fragment.app.Fragment {
    public kotlin.Lazy<Object> viewModelLazy = kotlin.LazyKt.lazy(MapViewModel::new);
    public MapState shownState;
    public MapItem shownFirst;
    public MapItem shownSecond;
    private ViewOwner viewOwner;

    /** The owner of the view's lifecycle, made on first use. */
    public ViewOwner viewLifecycleOwner() {
        if (viewOwner == null) {
            viewOwner = new ViewOwner(this);
        }
        return viewOwner;
    }

    /** Shows the state with the two places. */
    public void showState(MapState state, MapItem first, MapItem second) {
        this.shownState = state;
        this.shownFirst = first;
        this.shownSecond = second;
        android.view.View view = getView();
        if (view != null) {
            view.setContentDescription(first != null && second != null ? first.label + " \u2192 " + second.label : null);
        }
    }

    /** The lifecycle of the map's view, following the fragment's view lifecycle once initialized. */
    public static final class ViewOwner implements AppLifecycleOwner {
        public final MapFragment fragment;
        public LifecycleRegistry lifecycleRegistry;

        public ViewOwner(MapFragment fragment) {
            this.fragment = fragment;
        }

        public void initialize() {
            if (lifecycleRegistry == null) {
                LifecycleRegistry registry = new LifecycleRegistry(this);
                lifecycleRegistry = registry;
                fragment.getViewLifecycleOwner().getLifecycle().addObserver(
                        (androidx.lifecycle.LifecycleEventObserver) (source, event) -> registry.handleLifecycleEvent(event));
            }
        }

        @Override
        public LifecycleRegistry getLifecycle() {
            initialize();
            return lifecycleRegistry;
        }
    }
}
