package unnamed;

/** A screen that shows its messages as snackbars over its layout. */
public class ShapeHost extends androidx.fragment.app.Fragment {
    public LayoutBinding binding;
}
