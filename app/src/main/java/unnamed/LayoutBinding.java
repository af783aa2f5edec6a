package unnamed;

/** The binding of a screen whose root is a ConstraintLayout. */
public class LayoutBinding {
    public final android.view.View root;

    public LayoutBinding(android.view.View root) {
        this.root = root;
    }
}
