package unnamed;

/** The views of the picker screen that follow the picked source: owner is its title text. */
public final class PickerBinding {
    public final android.view.View root;
    public final android.widget.TextView owner;

    public PickerBinding(android.view.View root, android.widget.TextView owner) {
        this.root = root;
        this.owner = owner;
    }
}
